package com.syrino.android.features.textenhancement.json.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A text rewritten by the server's text enhancement, as the server sends it. */
data class TextEnhancementResponseData(@SerializedName("text") var text: String = "") : Serializable
