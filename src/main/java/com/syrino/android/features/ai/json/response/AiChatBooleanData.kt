package com.syrino.android.features.ai.json.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An assistant's yes or no answer, as the server sends it. */
data class AiChatBooleanData(@SerializedName("response") var response: Boolean = false) : Serializable
