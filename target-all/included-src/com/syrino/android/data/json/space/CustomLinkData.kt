package com.syrino.android.data.json.space

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A link that a space shows among its pages.
 */
data class CustomLinkData(
    @SerializedName("title") var title: String = "",
    @SerializedName("url") var url: String = "",
) : Serializable
