package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Tells a visitor that only the hosts' approval is left: its one button goes on. */
class ExternalAlertPendingApprovalOnlyFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {
    companion object {
        @JvmStatic
        fun handleAction(model: ExternalAlertPendingApprovalOnlyFragmentModel) = model.goForward()
    }
}
