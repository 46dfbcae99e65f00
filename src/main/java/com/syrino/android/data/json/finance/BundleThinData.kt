package com.syrino.android.data.json.finance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A bundle (what a member buys or joins for) in short: price kind and gate.
 */
open class BundleThinData(
    @SerializedName("id") var bundleId: Long = -1,
    @SerializedName("name") var bundleName: String = "",
    @SerializedName("price_cents") var priceCents: Long = 0,
    @SerializedName("one_time_purchase") var oneTimePurchase: Boolean = false,
    @SerializedName("token_gated") var tokenGated: Boolean = false,
    @SerializedName("gate_type") var gateType: String = GateType.NONE,
) : Serializable
{
    // The ways a bundle can gate membership, by the server's names.
    object GateType
    {
        const val NONE = "none"
        const val APPROVAL_ONLY = "approval_only"
        const val QUESTIONS_WITH_APPROVAL = "questions_with_approval"
    }

    fun isFree(): Boolean = priceCents == 0L && !tokenGated

    fun isTokenGated(): Boolean = tokenGated

    fun isOneTimePurchase(): Boolean = oneTimePurchase
}
