package com.syrino.android.features.live.api

import com.syrino.android.app.events.Event

/** Realtime: the signed-in member left the stage on another device. */
data class LiveSpaceAttendeeSelfDemotedEvent(val attendeeId: String) : Event
