/*
 * Maps one bundle plan from JSON: the price in cents, the interval as the server's string, and
 * gateType, which defaults to BundleThinData.GateType.NONE when the key is absent.
 */
package com.syrino.android.data.json.finance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A plan (price and period) of a bundle.
 */
data class PlanData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("bundle_id") var bundleId: Long = -1,
    @SerializedName("name") var name: String = "",
    @SerializedName("price_cents") var priceCents: Long = 0,
    @SerializedName("interval") var interval: String = "",
    @SerializedName("token_gated") var isTokenGated: Boolean = false,
    @SerializedName("paid") var isPaid: Boolean = false,
    @SerializedName("gate_type") var gateType: String = BundleThinData.GateType.NONE,
) : Serializable {
    /**
     * Computed on each read, so it follows any later change to isPaid.
     */
    val isNotPaid: Boolean get() = !isPaid
}
