package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An invitation that a link carries.
 */
data class InviteData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("token") var token: String = "",
    @SerializedName("network_id") var networkId: Long = -1,
    @SerializedName("space_id") var spaceId: Long = -1,
    @SerializedName("inviter") var inviter: PersonTinyData? = null,
    @SerializedName("skip_network_payment") var skipNetworkPayment: Boolean = false,
) : Serializable
{
    // No invitation was loaded.
    fun isEmpty(): Boolean = token.isEmpty()
}
