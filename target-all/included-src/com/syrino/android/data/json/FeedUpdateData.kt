package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A realtime notice that a space's feed changed.
 */
data class FeedUpdateData(
    @SerializedName("space_id") var spaceId: Long = -1,
    @SerializedName("post_id") var postId: Long? = null,
    @SerializedName("action") var action: String = "",
) : Serializable
