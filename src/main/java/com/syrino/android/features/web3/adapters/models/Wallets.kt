package com.syrino.android.features.web3.adapters.models

import com.syrino.android.features.web3.models.json.Wallet

/** The member's wallets loaded so far; [hasNext] while more may be fetched. */
class Wallets {
    val items = mutableListOf<Wallet>()
    var hasNext = true

    fun clear() = items.clear()
}
