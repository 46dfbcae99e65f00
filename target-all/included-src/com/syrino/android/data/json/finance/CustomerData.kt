package com.syrino.android.data.json.finance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's billing customer record.
 */
data class CustomerData(
    @SerializedName("id") var id: String = "",
    @SerializedName("email") var email: String = "",
    @SerializedName("country") var country: String = "",
) : Serializable
