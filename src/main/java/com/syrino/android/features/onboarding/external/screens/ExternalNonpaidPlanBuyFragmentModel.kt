package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/** Offers a visitor without a paid plan the network's plans to buy. */
class ExternalNonpaidPlanBuyFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {

    /** Buys the chosen plan of the chosen bundle at no cost, then goes on with [onContinue]. */
    fun executePurchaseAndContinue(fragment: MBFragment, onContinue: MNAction) {
        val credentials = BelroVo.userCredentials
        NetworkPresenter.buyBundle(fragment, credentials.bundle.id, credentials.plan.id, credentials.bundleInviteToken, null, null,
            onContinue, MNConsumer { handleBuyError(it, fragment, onContinue) })
    }

    /** The error shows; [onDismiss] runs once it is closed. */
    @Suppress("UNUSED_PARAMETER")
    fun handleBuyError(error: CommandError, fragment: MBFragment, onDismiss: MNAction) = DialogUtil.showError(error, onDismiss)
}
