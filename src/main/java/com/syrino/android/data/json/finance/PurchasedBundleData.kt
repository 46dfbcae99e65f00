package com.syrino.android.data.json.finance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A bought bundle and the state of its purchase.
 */
data class PurchasedBundleData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("bundle_id") var bundleId: Long = -1,
    @SerializedName("name") var name: String = "",
    @SerializedName("status") var status: String = "",
    @SerializedName("cancel_at") var cancelAt: String = "",
    @SerializedName("plans") var plans: List<PlanData> = emptyList(),
) : Serializable
{
    // A cancellation is asked for but has not taken effect yet.
    fun isPendingCancellation(): Boolean = cancelAt.isNotBlank() && status == "active"
}
