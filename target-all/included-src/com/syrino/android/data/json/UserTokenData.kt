package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A user access token and, when screening questions were answered with it, the answers.
 */
data class UserTokenData(
    @SerializedName("token") var tokenString: String = "",
    @SerializedName("answers") var answers: List<AnswerData> = emptyList(),
) : Serializable
