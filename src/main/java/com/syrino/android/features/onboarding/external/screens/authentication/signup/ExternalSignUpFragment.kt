package com.syrino.android.features.onboarding.external.screens.authentication.signup

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragment
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.ContainerModel

/** The sign-up form; [informerContainer] holds the notes over it, hidden while the keyboard shows. */
class ExternalSignUpFragment : BaseBelroVoComponentFragment<ExternalSignUpFragmentModel>() {
    val informerContainer = ContainerComponent(ContainerModel())

    override fun onSetupViewModel() = ExternalSignUpFragmentModel(this)

    override fun onSetupComponents() {
        super.onSetupComponents()
        addHeaderComponent(informerContainer)
    }
}
