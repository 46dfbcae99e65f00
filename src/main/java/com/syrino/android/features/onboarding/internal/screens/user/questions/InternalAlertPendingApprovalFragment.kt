/*
 * Builds the pending-approval alert screen: the fragment creates its model with itself as the
 * handler, then puts the model's continue button above its cancel button in the body.
 */
package com.syrino.android.features.onboarding.internal.screens.user.questions

import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.features.onboarding.internal.BaseInternalOnboardingFragment

/** The screen of an [InternalAlertPendingApprovalFragmentModel]: its two buttons under the header. */
class InternalAlertPendingApprovalFragment : BaseInternalOnboardingFragment<InternalAlertPendingApprovalFragmentModel>() {

    /**
     * The fragment is the model's SubscriptionHandler, so the header's text takes its context.
     */
    override fun onSetupViewModel() = InternalAlertPendingApprovalFragmentModel(this)

    override fun onSetupComponents() {
        super.onSetupComponents()
        addBodyComponent(ButtonComponent(viewModel.continueButton))
        addBodyComponent(ButtonComponent(viewModel.cancelButton))
    }
}
