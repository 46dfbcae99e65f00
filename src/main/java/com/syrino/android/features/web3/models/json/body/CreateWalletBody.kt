package com.syrino.android.features.web3.models.json.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A wallet to add to the member's wallets, by its address. */
data class CreateWalletBody(@SerializedName("address") var address: String = "") : Serializable
