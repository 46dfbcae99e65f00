package com.syrino.android.features.web3.components

import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A row of a wallet list: its [wallet]. */
class WalletListItemModel(val wallet: Wallet) : BaseComponentModel<WalletListItemModel>()
