/*
 * Builds the wallet confirmation screen with its plan, bundle and wallet stored in its arguments
 * bundle, from which the wallet is read back. create is the way in: it fills the arguments and
 * sets onConfirm, which is kept only on the instance.
 */
package com.syrino.android.features.web3.screens.internal

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.ui.fragments.MBFragment
import android.content.Intent
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator

/** Confirming a bundle's plan bought from the chosen wallet. Shows its title. */
class InternalWalletConfirmationFragment : MBFragment() {

    override val screenTitle get() = R.string.wallet_confirmation_title

    /**
     * This is read through the arguments on each access rather than cached. Wallet() (id -1, blank
     * address) is passed in as the fallback.
     */
    val wallet: Wallet get() = getArgumentSafe(ARG_WALLET, Wallet())

    var onConfirm: MNAction? = null

    /** Hands the screen's result (its intent) to the screen that opened it. */
    val resultConsumer: Lazy<MNConsumer<Intent>> = lazy { MNConsumer<Intent> { FragmentNavigator.setReturnIntent(it) } }

    companion object {
        private const val ARG_PLAN = "plan"
        private const val ARG_BUNDLE = "bundle"
        private const val ARG_WALLET = "wallet"

        @JvmStatic
        fun create(planData: PlanData, bundleData: BundleData, wallet: Wallet, onConfirm: MNAction?) = InternalWalletConfirmationFragment().apply {
            arguments = Bundle().apply {
                // The keys must match the ARG_ constants that the getters read. putSerializable
                // takes all three values because each is Serializable.
                putSerializable(ARG_PLAN, planData); putSerializable(ARG_BUNDLE, bundleData); putSerializable(ARG_WALLET, wallet)
            }
            // This is set on the fragment itself, not in the arguments bundle.
            this.onConfirm = onConfirm
        }
    }
}
