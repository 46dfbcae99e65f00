package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A link the server resolved.
 */
data class LinkData(
    @SerializedName("link") var link: String = "",
) : Serializable
