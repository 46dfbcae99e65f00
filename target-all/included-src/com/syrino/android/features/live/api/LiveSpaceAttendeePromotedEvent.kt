package com.syrino.android.features.live.api

import com.syrino.android.app.events.Event

/** Realtime: an attendee promoted to speaker by [promoter]; the [realtimeMessageUuid] of the message is logged when it arrives. */
data class LiveSpaceAttendeePromotedEvent(val attendeeId: String, val promoter: String, val realtimeMessageUuid: String?) : Event
