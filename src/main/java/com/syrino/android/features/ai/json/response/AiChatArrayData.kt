package com.syrino.android.features.ai.json.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An assistant's answer as a list of items, as the server sends it. */
data class AiChatArrayData(@SerializedName("items") var items: List<AiChatTextData> = emptyList()) : Serializable
