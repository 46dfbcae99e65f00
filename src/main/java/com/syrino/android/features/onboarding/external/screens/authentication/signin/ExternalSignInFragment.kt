/*
 * The sign-in screen: after the base setup, a container component is added to the body, and the
 * model is created with this fragment as its subscription handler.
 */
package com.syrino.android.features.onboarding.external.screens.authentication.signin

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragment
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.ContainerModel

/** The sign-in form; [containerComponent] holds what makes room for the keyboard. */
class ExternalSignInFragment : BaseBelroVoComponentFragment<ExternalSignInFragmentModel>() {
    /**
     * Null until onSetupComponents runs, so read it only after setup.
     */
    var containerComponent: ContainerComponent? = null

    override fun onSetupViewModel() = ExternalSignInFragmentModel(this)

    override fun onSetupComponents() {
        super.onSetupComponents()
        containerComponent = ContainerComponent(ContainerModel()).also { addBodyComponent(it) }
    }
}
