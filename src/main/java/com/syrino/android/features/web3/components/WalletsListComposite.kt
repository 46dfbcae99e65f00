package com.syrino.android.features.web3.components

import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** Shows a [WalletsListModel]; a tapped row's model and wallet go to [onItemClickedHandler]. */
class WalletsListComposite(model: WalletsListModel = WalletsListModel()) :
    BaseCompositeComponent<WalletsListComposite, WalletsListModel>(model) {

    var onItemClickedHandler: (WalletListItemModel, Wallet) -> Unit = { _, _ -> }

    override fun onPopulateView() {}
}
