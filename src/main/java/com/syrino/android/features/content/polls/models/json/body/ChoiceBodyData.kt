package com.syrino.android.features.content.polls.models.json.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A vote on a poll: the choices picked. */
data class ChoiceBodyData(@SerializedName("choice_ids") val choiceIds: List<Long>) : Serializable
