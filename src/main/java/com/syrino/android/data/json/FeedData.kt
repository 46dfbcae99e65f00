package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One card of a feed as the server sends it: its kind, and the post or prompt it shows.
 */
data class FeedData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("type") var type: String = "",
    @SerializedName("post") var post: PostData? = null,
    @SerializedName("prompt") var prompt: PromptData? = null,
    // An advertisement card's prompts, shown one after another.
    @SerializedName("prompts") var prompts: MutableList<PromptData> = mutableListOf(),
) : Serializable
