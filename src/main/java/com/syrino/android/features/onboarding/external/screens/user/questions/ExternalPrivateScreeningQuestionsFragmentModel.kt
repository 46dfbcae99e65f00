package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** The questions a private network asks a visitor who asks to join. */
class ExternalPrivateScreeningQuestionsFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {
    /** The questions shown, as the request to join holds them. */
    var questions: List<com.syrino.android.features.customfields.models.CustomField> = emptyList()
        private set

    /** Sends the answers; enabled once every question has one. */
    val submitButton = com.syrino.android.app.component.button.ButtonModel()

    fun refresh() {
        questions = com.syrino.android.features.onboarding.external.models.BelroVo.requestAccess.questions
    }

    fun updateSubmitEnabled() = submitButton.markEnabled(questions.all {
        !com.syrino.android.features.onboarding.external.models.BelroVo.requestAccess.answers[it.id].isNullOrBlank()
    })
}
