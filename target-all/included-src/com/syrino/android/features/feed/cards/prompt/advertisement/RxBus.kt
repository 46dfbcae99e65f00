package com.syrino.android.features.feed.cards.prompt.advertisement

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * An app-wide bus on RxJava: whatever is posted reaches everyone subscribed to [listen] for its type
 * at that moment.
 */
object RxBus {
    private val subject = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        subject.onNext(event)
    }

    fun <T : Any> listen(type: Class<T>): Observable<T> = subject.ofType(type)
}
