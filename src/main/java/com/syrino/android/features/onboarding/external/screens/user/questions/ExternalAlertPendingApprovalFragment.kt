/*
 * Builds an ExternalAlertPendingApprovalFragmentModel and adds one ButtonComponent per model
 * button to the body.
 */
package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragment

/** The screen of an [ExternalAlertPendingApprovalFragmentModel]: its continue and account buttons. */
class ExternalAlertPendingApprovalFragment : BaseBelroVoComponentFragment<ExternalAlertPendingApprovalFragmentModel>() {

    /**
     * The fragment passes itself as the model's SubscriptionHandler.
     */
    override fun onSetupViewModel() = ExternalAlertPendingApprovalFragmentModel(this)

    override fun onSetupComponents() {
        // The base components are set up before the buttons are appended.
        super.onSetupComponents()
        // Body order follows the model's list: continue first, then account.
        viewModel.buttons.forEach { addBodyComponent(ButtonComponent(it)) }
    }
}
