package com.syrino.android.features.content.polls.models.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One of a poll's choices.
 */
data class PollChoiceData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("text") var text: String = "",
) : Serializable
