package com.syrino.android.features.web3.screens

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The older screen confirming a bundle bought from the chosen wallet. Minimal: shows its title. */
class LegacyInternalWalletConfirmationFragment : MBFragment() {
    override val screenTitle get() = R.string.wallet_confirmation_title
}
