package com.syrino.android.features.onboarding.external.screens.authentication.signup

import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.app.models.spaces.api.Network

/** The sign-up screen of a visitor joining an existing network. */
class ExternalNetworkJoinSignUpFragmentModel(handler: SubscriptionHandler) :
    BaseBelroVoComponentFragmentModel(handler) {

    /** The email field; a failed join shows its error under it. */
    val emailModel = EditModel()

    val createAccountButtonModel = com.syrino.android.app.component.button.ButtonModel()

    /** The network being joined. */
    val contextualNetwork: Network get() = Network.intermediate(true)
}
