package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One occurrence of an event.
 */
data class EventInstanceData(
    @SerializedName("id") var id: Long = -1,
    @JvmField @SerializedName("index") var index: Int? = null,
    @SerializedName("event_id") var eventId: Long = -1,
    @SerializedName("starts_at") var startsAt: String = "",
    @SerializedName("ends_at") var endsAt: String = "",
    @SerializedName("event") var event: EventData = EventData(),
) : Serializable
