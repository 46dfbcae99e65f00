package com.syrino.android.data.json.finance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A running subscription to a bundle.
 */
data class SubscriptionData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("bundle_id") var bundleId: Long = -1,
    @SerializedName("status") var status: String = "",
    @SerializedName("plan") var plan: PlanData = PlanData(),
    @SerializedName("pending_plan") var pendingPlan: PlanData? = null,
) : Serializable
{
    // The plan it changes to next, or the current one when no change is pending.
    val pendingPlanIfAvailable: PlanData get() = pendingPlan ?: plan

    fun isPastDue(): Boolean = status == "past_due"
}
