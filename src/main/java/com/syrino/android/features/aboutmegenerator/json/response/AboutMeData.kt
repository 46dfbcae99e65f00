package com.syrino.android.features.aboutmegenerator.json.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An introduction the assistant wrote for the user, and the interaction that made it. */
data class AboutMeData(
    @SerializedName("text") var text: String = "",
    @SerializedName("interaction_id") var interactionId: Long = -1,
) : Serializable
