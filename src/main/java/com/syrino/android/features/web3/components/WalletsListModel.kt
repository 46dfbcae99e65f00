package com.syrino.android.features.web3.components

import com.syrino.android.features.web3.adapters.models.Wallets
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A list of the member's wallets. */
class WalletsListModel : BaseComponentModel<WalletsListModel>() {
    val walletsList = Wallets()
}
