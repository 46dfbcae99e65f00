package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One search result.
 */
data class SearchResultData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("type") var type: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("url") var url: String = "",
) : Serializable
