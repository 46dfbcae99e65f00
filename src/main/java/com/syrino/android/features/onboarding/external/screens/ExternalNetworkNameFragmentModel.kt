package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Asks for the name of the network being created. */
class ExternalNetworkNameFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {
    val nameInput = com.syrino.android.app.component.edit.EditModel()
}
