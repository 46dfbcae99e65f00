package com.syrino.android.features.web3.components

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.features.web3.models.json.body.CreateWalletBody
import com.syrino.android.features.web3.adapters.models.Wallets
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A list of the member's wallets. */
class WalletsListModel : BaseComponentModel<WalletsListModel>() {
    val walletsList = Wallets()

    /** Makes the wallet that the add button asks for, then runs the action it is given. */
    var onAddWalletHandler: MNBiConsumer<CreateWalletBody, MNAction>? = null
}
