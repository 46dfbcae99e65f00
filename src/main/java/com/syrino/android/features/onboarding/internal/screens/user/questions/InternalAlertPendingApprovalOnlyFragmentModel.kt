package com.syrino.android.features.onboarding.internal.screens.user.questions

import com.syrino.android.features.onboarding.internal.models.BaseInternalOnboardingFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Tells a member that only a host's approval is left: its one button goes on with onboarding. */
class InternalAlertPendingApprovalOnlyFragmentModel(handler: SubscriptionHandler) : BaseInternalOnboardingFragmentModel(handler) {
    companion object {
        @JvmStatic
        fun handleAction(model: InternalAlertPendingApprovalOnlyFragmentModel) = model.goForward()
    }
}
