package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A tag (hashtag, topic) as the server sends it.
 */
data class TagData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("name") var name: String = "",
    @SerializedName("type") var type: String = "",
    @SerializedName("avatar_url") var avatarUrl: String = "",
    @SerializedName("member") var member: Boolean = false,
) : Serializable
