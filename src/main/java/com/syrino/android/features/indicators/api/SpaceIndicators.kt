package com.syrino.android.features.indicators.api

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.models.Event

/** A space's activity indicators; [upcomingEvent] is EMPTY while it has none. */
data class SpaceIndicators(
    @SerializedName("space_id") val spaceId: Long = -1,
    @SerializedName("new_posts") val hasNewPosts: Boolean = false,
    @Transient val upcomingEvent: Event = Event.EMPTY,
)
