package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A prompt card of the feed and its items.
 */
data class PromptData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("type") var type: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("items") var items: List<PromptItemData> = emptyList(),
) : Serializable
