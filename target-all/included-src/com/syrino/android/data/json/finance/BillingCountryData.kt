package com.syrino.android.data.json.finance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A country that billing supports.
 */
data class BillingCountryData(
    @SerializedName("code") var code: String = "",
    @SerializedName("country_name") var countryName: String = "",
) : Serializable
