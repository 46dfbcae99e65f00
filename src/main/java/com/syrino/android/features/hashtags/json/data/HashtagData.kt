package com.syrino.android.features.hashtags.json.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A hashtag as the server sends it. */
data class HashtagData(@SerializedName("text") val text: String = "") : Serializable
