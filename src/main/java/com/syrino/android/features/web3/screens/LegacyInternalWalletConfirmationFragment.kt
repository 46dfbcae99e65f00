package com.syrino.android.features.web3.screens

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment
import android.content.Intent
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator

/** The older screen confirming a bundle bought from the chosen wallet. Shows its title. */
class LegacyInternalWalletConfirmationFragment : MBFragment() {
    override val screenTitle get() = R.string.wallet_confirmation_title

    /** Hands the screen's result (its intent) to the screen that opened it. */
    val resultConsumer: Lazy<MNConsumer<Intent>> = lazy { MNConsumer<Intent> { FragmentNavigator.setReturnIntent(it) } }
}
