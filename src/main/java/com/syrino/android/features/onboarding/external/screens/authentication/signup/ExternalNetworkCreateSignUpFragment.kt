/*
 * Builds the create-network sign-up screen by wrapping each of the model's social button models in
 * a button component and adding it to the body.
 */
package com.syrino.android.features.onboarding.external.screens.authentication.signup

import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragment

/** The screen of an [ExternalNetworkCreateSignUpFragmentModel]: its sign-in buttons. */
class ExternalNetworkCreateSignUpFragment : BaseBelroVoComponentFragment<ExternalNetworkCreateSignUpFragmentModel>() {

    override fun onSetupViewModel() = ExternalNetworkCreateSignUpFragmentModel(this)

    override fun onSetupComponents() {
        super.onSetupComponents()
        // The buttons keep the model's list order: Google, Facebook, then LinkedIn.
        viewModel.socialButtons.forEach { addBodyComponent(ButtonComponent(it)) }
    }
}
