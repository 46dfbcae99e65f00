package com.syrino.android.data.json.finance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An invoice and the link to see it.
 */
data class InvoiceData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("amount_cents") var amountCents: Long = 0,
    @SerializedName("link") var link: String = "",
) : Serializable
