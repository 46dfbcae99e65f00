package com.syrino.android.features.live.api

import com.syrino.android.app.events.Event

/** Realtime: an attendee taken off the stage (or had an invitation to speak withdrawn) by [demoterName]. */
data class LiveSpaceAttendeeDemotedEvent(val attendeeId: String, val demoterName: String) : Event
