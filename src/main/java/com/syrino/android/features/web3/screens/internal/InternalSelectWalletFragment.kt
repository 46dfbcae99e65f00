package com.syrino.android.features.web3.screens.internal

import app.wallet.WalletConsumer
import com.syrino.android.features.web3.components.WalletsListComposite
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.ui.fragments.MBFragment

/** Choosing the crypto wallet a bundle's plan is paid from. Shows its title, keeps the choice. */
class InternalSelectWalletFragment : MBFragment() {

    override val screenTitle get() = R.string.wallet_select_title

    var planData = PlanData()
    var bundleData = BundleData()

    // Runs once the purchase is confirmed.
    var onConfirm: MNAction? = null

    var selectedWallet: Wallet? = null

    // Enabled once a wallet is chosen.
    val confirmButton = ButtonComponent(ButtonModel().apply { markEnabled(false) }.setOnClickHandler(WalletConsumer(this, 0)))

    val nextButton get() = confirmButton

    val walletsListComposite = WalletsListComposite().also { it.onItemClickedHandler = { _, wallet -> WalletConsumer(this, 1).accept(wallet) } }

}
