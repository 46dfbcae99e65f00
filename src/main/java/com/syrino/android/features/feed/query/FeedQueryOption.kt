package com.syrino.android.features.feed.query

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A filter or a sorting that a space's feed offers, as the server sends it. */
data class FeedQueryOption(
    @SerializedName("id") var id: String = "",
    @SerializedName("name") var name: String = "",
) : Serializable
