package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A notification to the user.
 */
data class NotificationData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("title") var title: String = "",
    @SerializedName("body") var body: String = "",
    @SerializedName("link") var link: String = "",
    @SerializedName("read") var read: Boolean = false,
) : Serializable
