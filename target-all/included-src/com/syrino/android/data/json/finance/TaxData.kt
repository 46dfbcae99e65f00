package com.syrino.android.data.json.finance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Tax details of a purchase.
 */
data class TaxData(
    @SerializedName("tax_id") var taxId: String = "",
    @SerializedName("tax_id_valid") var isTaxIdValid: Boolean = false,
    @SerializedName("rate_percent") var ratePercent: Double = 0.0,
) : Serializable
