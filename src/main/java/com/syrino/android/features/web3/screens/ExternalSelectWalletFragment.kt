package com.syrino.android.features.web3.screens

import com.syrino.android.R
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.features.web3.components.WalletsListComposite
import com.syrino.android.ui.fragments.MBFragment

/** Choosing, while joining a network, the crypto wallet to pay from. Shows its title. */
class ExternalSelectWalletFragment : MBFragment() {

    override val screenTitle get() = R.string.wallet_select_title

    val walletsListComposite = WalletsListComposite()

    // Its footer's next button is enabled once a wallet is chosen.
    val viewModel: BaseBelroVoComponentFragmentModel = object : BaseBelroVoComponentFragmentModel(this) {}
}
