package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Tells a visitor that the network's hosts still have to approve their request to join. */
class ExternalAlertPendingApprovalFragmentModel(handler: SubscriptionHandler) :
    BaseBelroVoComponentFragmentModel(handler)
