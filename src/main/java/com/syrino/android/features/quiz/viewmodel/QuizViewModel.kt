package com.syrino.android.features.quiz.viewmodel

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.quiz.data.QuizAttemptThinData
import com.syrino.android.presenters.utils.SubscriptionHandler
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/** A quiz screen's state: the member's attempt at the [siloName] quiz, once begun. */
class QuizViewModel(private val siloName: String = "") {
    var attempt: QuizAttemptThinData? = null
        private set

    /**
     * Goes on with [resumed] unless it was force-canceled, else begins a new attempt at the quiz of
     * post [postId] on the server; a failed start throws its CommandError.
     */
    suspend fun startAttempt(handler: SubscriptionHandler, postId: Long, resumed: QuizAttemptThinData?) {
        attempt = resumed?.takeUnless { it.isForceCanceled } ?: suspendCoroutine { continuation ->
            NetworkPresenter.startQuizAttempt(handler, postId, { continuation.resume(it) }, MNConsumer { continuation.resumeWithException(it) })
        }
    }

    /** Leaving a begun attempt asks first: its answers so far are not saved. */
    fun shouldShowAlertOnBackPress() = attempt != null

    fun getSiloName() = siloName
}
