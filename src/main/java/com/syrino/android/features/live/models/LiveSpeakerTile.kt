package com.syrino.android.features.live.models

import com.syrino.android.features.live.data.LiveAttendeeData

/** A speaker's tile on a live room's stage. */
data class LiveSpeakerTile(val attendeeId: String, val name: String, val avatarUrl: String) {
    companion object {
        @JvmStatic
        fun create(attendee: LiveAttendeeData) = LiveSpeakerTile(attendee.attendeeId, attendee.name, attendee.avatarUrl)
    }
}
