package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import com.syrino.android.features.content.polls.models.json.PollChoiceData
import java.io.Serializable

/**
 * A post as the server sends it.
 */
open class PostData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("space_id") var spaceId: Long = -1,
    @SerializedName("status") var status: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("body") var body: String = "",
    @SerializedName("creator") var creator: PersonTinyData = PersonTinyData(),
    @SerializedName("created_at") var createdAt: String = "",
    // When the server expects the post's video to be processed (none without a video).
    @SerializedName("predicted_completion_time") var predictedCompletionTime: String? = null,
    @SerializedName("prompt_type") var promptType: String = "",
    @SerializedName("choices") var choices: List<PollChoiceData> = emptyList(),
    // The current user's marks on the post.
    @SerializedName("bookmarked") var isBookmarked: Boolean = false,
    @SerializedName("cheered") var isCheered: Boolean = false,
    @SerializedName("muted") var isMuted: Boolean = false,
    @SerializedName("muted_before") var hasMutedBefore: Boolean = false,
    // All comments (replies included), and the root comments alone.
    @SerializedName("comment_count") var commentCount: Int = 0,
    @SerializedName("root_comment_count") var rootCommentCount: Int = 0,
    // The current user's cheer, while they have cheered.
    @SerializedName("cheer") var cheer: CheerData? = null,
) : Serializable
{
    override fun equals(other: Any?) = other is PostData && other.javaClass == javaClass && other.id == id

    override fun hashCode() = id.hashCode()
}
