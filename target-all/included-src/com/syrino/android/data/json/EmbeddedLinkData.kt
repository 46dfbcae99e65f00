package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A link embedded in a post, with its preview.
 */
data class EmbeddedLinkData(
    @SerializedName("url") var url: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("image_url") var imageUrl: String = "",
) : Serializable
