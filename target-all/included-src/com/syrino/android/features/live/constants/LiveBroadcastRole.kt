package com.syrino.android.features.live.constants

/** How an attendee takes part in a live room: watching, or invited to speak. */
enum class LiveBroadcastRole {
    VIEWER,
    INVITEE,
}
