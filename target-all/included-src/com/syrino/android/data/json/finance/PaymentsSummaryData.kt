package com.syrino.android.data.json.finance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A summary of the user's purchases.
 */
data class PaymentsSummaryData(
    @SerializedName("subscriptions") var subscriptions: List<SubscriptionData> = emptyList(),
    @SerializedName("purchased_bundles") var purchasedBundles: List<PurchasedBundleTinyData> = emptyList(),
    @SerializedName("invoices") var invoices: List<InvoiceData> = emptyList(),
) : Serializable
