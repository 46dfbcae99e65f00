package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's answer to a poll.
 */
data class UserPollData(
    @SerializedName("poll_id") var pollId: Long = -1,
    @SerializedName("choice_ids") var choiceIds: List<Long> = emptyList(),
) : Serializable
{
    companion object
    {
        @JvmStatic
        fun fromAnswerData(pollId: Long, answer: AnswerData) = UserPollData(pollId, answer.choiceIds)
    }
}
