// Stand-in for RxLifecycle's Kotlin extensions (com.trello.rxlifecycle3:rxlifecycle-kotlin, an
// AAR). The core library (com.trello.rxlifecycle3:rxlifecycle) is served and does the binding.
package com.trello.rxlifecycle3.kotlin

import android.view.View
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.RxLifecycle
import io.reactivex.Observable

/** Completes the observable when the provider's lifecycle reaches the matching end event. */
fun <T, E> Observable<T>.bindToLifecycle(provider: LifecycleProvider<E>): Observable<T> =
    compose(provider.bindToLifecycle<T>())

/** Completes the observable once the view is detached from its window. */
fun <T> Observable<T>.bindToLifecycle(view: View): Observable<T> =
    compose(RxLifecycle.bind<T, Any>(Observable.create<Any> { emitter ->
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                emitter.onNext(v)
            }
        }
        view.addOnAttachStateChangeListener(listener)
        emitter.setCancellable { view.removeOnAttachStateChangeListener(listener) }
    }))
