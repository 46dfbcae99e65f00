package com.syrino.android.data.json.finance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A bought bundle in short.
 */
data class PurchasedBundleTinyData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("bundle_id") var bundleId: Long = -1,
    @SerializedName("name") var name: String = "",
) : Serializable
