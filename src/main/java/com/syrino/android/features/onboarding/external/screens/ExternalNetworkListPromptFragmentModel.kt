package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Asks a visitor whether to send the list of networks they belong to. */
class ExternalNetworkListPromptFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {
    val emailInput = com.syrino.android.app.component.edit.EditModel()

    fun onInvalidEmail() = emailInput.setLeftMessageError(
        com.syrino.android.app.models.strings.MNString.fromStringRes(com.syrino.android.R.string.error_invalid_email))
}
