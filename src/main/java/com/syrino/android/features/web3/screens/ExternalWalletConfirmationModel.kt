package com.syrino.android.features.web3.screens

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Confirming the wallet a visitor connected during onboarding. */
class ExternalWalletConfirmationModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {

    /** Buys the chosen plan from the chosen wallet; once bought, [onBought] runs and onboarding goes on. */
    fun beginAccess(fragment: MBFragment, onBought: MNAction, onError: MNConsumer<CommandError>) {
        val credentials = BelroVo.userCredentials
        PaymentController.buyBundle(fragment, credentials.bundle, credentials.plan.id, credentials.selectedWallet,
            MNAction { onBought.run(); goForward() }, onError)
    }
}
