package com.syrino.android.features.web3.components

import com.syrino.android.R
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** Shows a [WalletsListModel]; a tapped row's model and wallet go to [onItemClickedHandler]. */
class WalletsListComposite(model: WalletsListModel = WalletsListModel()) :
    BaseCompositeComponent<WalletsListComposite, WalletsListModel>(model) {

    var onItemClickedHandler: (WalletListItemModel, Wallet) -> Unit = { _, _ -> }

    /** Adds a wallet: busy while the wallet is being made. */
    val addWalletButton = ButtonComponent(ButtonModel(MNString.fromStringRes(R.string.wallet_add))).also { addChild(it) }

    override fun onPopulateView() {}
}
