package com.syrino.android.features.web3.models.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A member's crypto wallet; an empty one ([address] blank) stands for no wallet chosen.
 */
data class Wallet(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("address") var address: String = "",
) : Serializable
