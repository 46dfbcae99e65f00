/*
 * Records the choices the user picked in one post's poll, and builds that record from an answer.
 */
package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's answer to a poll.
 */
data class UserPollData(
    @SerializedName("post_id") var postId: Long = -1,
    @SerializedName("choice_ids") var choiceIds: List<Long> = emptyList(),
) : Serializable
{
    companion object
    {
        // Only the answer's choiceIds are read; the post ID comes from the caller.
        @JvmStatic
        fun fromAnswerData(postId: Long, answer: AnswerData) = UserPollData(postId, answer.choiceIds)
    }
}
