package com.syrino.android.features.ai.json.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An assistant's free answer, as the server sends it. */
data class AiChatTextData(@SerializedName("text") var text: String = "") : Serializable
