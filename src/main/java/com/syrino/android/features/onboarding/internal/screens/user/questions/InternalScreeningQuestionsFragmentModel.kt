package com.syrino.android.features.onboarding.internal.screens.user.questions

import com.google.gson.JsonObject
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.models.BaseInternalOnboardingFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.utils.DialogUtil

/** The bundle's profile questions, one shown at a time; the answers go to the server together. */
class InternalScreeningQuestionsFragmentModel(handler: SubscriptionHandler) : BaseInternalOnboardingFragmentModel(handler) {

    var questionPosition: Int = 0
        private set

    fun updateQuestionPosition(position: Int) {
        questionPosition = position
    }

    /** Sends the answers as a request to join the bundle; [onDone] runs either way, and onboarding goes on once they are in. */
    fun performSubmitAnswers(onDone: MNAction) {
        NetworkPresenter.request<JsonObject>(
            handler, "POST", "bundles/${InternalOnboarding.paymentInfo.bundle.id}/access_requests",
            mapOf("answers" to InternalOnboarding.requestAccess.answers.mapKeys { it.key.toString() }), JsonObject::class.java,
            onSuccess = {
                onDone.run()
                goForward()
            },
            onError = MNConsumer { error ->
                onDone.run()
                DialogUtil.showError(error)
            },
        )
    }
}
