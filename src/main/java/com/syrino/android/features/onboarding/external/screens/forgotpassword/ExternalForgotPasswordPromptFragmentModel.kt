package com.syrino.android.features.onboarding.external.screens.forgotpassword

import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Asking for the email to send a password reset to. */
class ExternalForgotPasswordPromptFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {
    val emailModel = EditModel()
}
