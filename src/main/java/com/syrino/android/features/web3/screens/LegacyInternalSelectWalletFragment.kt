package com.syrino.android.features.web3.screens

import com.syrino.android.R
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.features.web3.components.WalletsListComposite
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.ui.fragments.MBFragment

/** The older screen choosing the crypto wallet a bundle is paid from. Shows its title. */
class LegacyInternalSelectWalletFragment : MBFragment() {

    override val screenTitle get() = R.string.wallet_select_title

    val walletsListComposite = WalletsListComposite()

    var selectedWallet = Wallet()

    // Enabled once a wallet is chosen.
    val nextButton = ButtonComponent(ButtonModel().apply { markEnabled(false) })
}
