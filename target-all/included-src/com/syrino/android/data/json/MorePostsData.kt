package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of posts and the cursor to the next page (null on the last).
 */
data class MorePostsData(
    @SerializedName("posts") var posts: List<PostData> = emptyList(),
    @SerializedName("next") var next: String? = null,
) : Serializable
