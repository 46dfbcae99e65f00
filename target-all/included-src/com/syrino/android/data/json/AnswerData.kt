package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A member's answer to a question (a poll choice, a screening question).
 */
data class AnswerData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("question_id") var questionId: Long = -1,
    @SerializedName("text") var text: String = "",
    @SerializedName("choice_ids") var choiceIds: List<Long> = emptyList(),
) : Serializable
