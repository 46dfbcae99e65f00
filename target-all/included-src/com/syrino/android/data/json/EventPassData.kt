package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A pass to an event held elsewhere.
 */
data class EventPassData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("external_event_link") var externalEventLink: String = "",
) : Serializable
