package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Offers a visitor the network's plans. */
class ExternalPlanSelectionFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {
    companion object {
        /** A signed-in user has to sign out before signing in as someone else. */
        @JvmStatic
        fun shouldSignOut(): Boolean = User.current().id > 0L
    }
}
