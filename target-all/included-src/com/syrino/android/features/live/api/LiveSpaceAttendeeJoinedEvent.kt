package com.syrino.android.features.live.api

import com.syrino.android.app.events.Event
import com.syrino.android.features.live.data.LiveAttendeeData

/** Realtime: an attendee joined a live room. */
data class LiveSpaceAttendeeJoinedEvent(val attendee: LiveAttendeeData) : Event
