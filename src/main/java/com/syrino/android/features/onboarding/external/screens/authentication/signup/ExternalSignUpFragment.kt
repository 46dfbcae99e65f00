/*
 * Lays out the sign-up screen: the informer container in the header, then the first name, last
 * name, email and password fields and the sign-up button in the body, in that order, each a
 * component around a model the screen model owns.
 */
package com.syrino.android.features.onboarding.external.screens.authentication.signup

import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.edit.EditComponent
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragment
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.ContainerModel

/** The sign-up form, its fields and button; [informerContainer] holds the notes over it, hidden while the keyboard shows. */
class ExternalSignUpFragment : BaseBelroVoComponentFragment<ExternalSignUpFragmentModel>() {
    val informerContainer = ContainerComponent(ContainerModel())

    override fun onSetupViewModel() = ExternalSignUpFragmentModel(this)

    override fun onSetupComponents() {
        super.onSetupComponents()
        addHeaderComponent(informerContainer)
        // run builds the list in the model's scope, so the four fields can be named directly.
        viewModel.run { listOf(firstNameEdit, lastNameEdit, emailEdit, passwordEdit) }.forEach { addBodyComponent(EditComponent(it)) }
        addBodyComponent(ButtonComponent(viewModel.signUpButton))
    }
}
