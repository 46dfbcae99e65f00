package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A comment on a post, or a reply to another comment.
 */
data class CommentData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("post_id") var postId: Long = -1,
    @SerializedName("reply_to_id") var replyToId: Long? = null,
    @SerializedName("body") var body: String = "",
    @SerializedName("creator") var creator: PersonTinyData = PersonTinyData(),
    @SerializedName("created_at") var createdAt: String = "",
    @SerializedName("reply_count") var replyCount: Int = 0,
    @SerializedName("updated_at") var updatedAt: String = "",
    @SerializedName("predicted_completion_time") var predictedCompletionTime: String? = null,
    @SerializedName("cheered") var isCheered: Boolean = false,
) : Serializable
