package com.syrino.android.features.live.api

import com.syrino.android.app.events.Event
import com.syrino.android.features.live.data.LiveAttendeeData

/** Realtime: an attendee left a live room. */
data class LiveSpaceAttendeeLeftEvent(val attendee: LiveAttendeeData) : Event
