package com.syrino.android.features.aboutmegenerator.json.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The questions whose answers an introduction is written from, as the server sends them. */
data class AboutMeQuestionsData(@SerializedName("questions") var questions: List<Question> = emptyList()) : Serializable
{
    data class Question(
        @SerializedName("key") var key: String = "",
        @SerializedName("text") var text: String = "",
    ) : Serializable
}
