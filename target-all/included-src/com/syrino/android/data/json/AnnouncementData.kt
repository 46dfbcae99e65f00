package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An announcement of a space, shown once to its members.
 */
data class AnnouncementData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("space_id") var spaceId: Long = -1,
    @SerializedName("title") var title: String = "",
    @SerializedName("body") var body: String = "",
) : Serializable
