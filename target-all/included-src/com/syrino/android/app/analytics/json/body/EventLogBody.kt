package com.syrino.android.app.analytics.json.body

import com.google.gson.annotations.SerializedName

/**
 * One analytics event as it is sent to the server.
 */
data class EventLogBody(
    @SerializedName("event_name") val eventName: String,
    @SerializedName("action") val action: String,
    @SerializedName("object_type") val objectType: String? = null,
    @SerializedName("object_id") val objectId: String? = null,
    @SerializedName("space_id") val spaceID: Long? = null,
    @SerializedName("channel") val channel: String? = null,
    @SerializedName("target_type") val targetType: String? = null,
    @SerializedName("target_id") val targetId: String? = null,
)
