/*
 * Maps the payments summary JSON into nine Section fields: upcoming charges hold SubscriptionData,
 * and the other eight hold PurchasedBundleTinyData. Every field has a default, so a key missing
 * from the JSON leaves an empty section rather than null.
 */
package com.syrino.android.data.json.finance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A summary of the user's purchases, section by section: each with its first items and its count in all.
 */
data class PaymentsSummaryData(
    @SerializedName("upcoming_charges") var upcomingCharges: Section<SubscriptionData> = Section(),
    @SerializedName("imported") var imported: Section<PurchasedBundleTinyData> = Section(),
    @SerializedName("subscriptions") var subscriptions: Section<PurchasedBundleTinyData> = Section(),
    @SerializedName("purchases") var purchases: Section<PurchasedBundleTinyData> = Section(),
    @SerializedName("free") var free: Section<PurchasedBundleTinyData> = Section(),
    @SerializedName("other") var other: Section<PurchasedBundleTinyData> = Section(),
    @SerializedName("token_gated") var tokenGated: Section<PurchasedBundleTinyData> = Section(),
    @SerializedName("pending") var pending: Section<PurchasedBundleTinyData> = Section(),
    @SerializedName("past_subscriptions") var pastSubscriptions: Section<PurchasedBundleTinyData> = Section(),
) : Serializable
{
    // items holds only the first entries, so its size can be below totalCount: a totalCount of 12
    // with 3 items leaves 9 unlisted.
    data class Section<T>(
        @SerializedName("total_count") var totalCount: Int = 0,
        @SerializedName("items") var items: List<T> = emptyList(),
    ) : Serializable
}
