package com.syrino.android.features.live.viewmodels

import com.syrino.android.app.models.spaces.api.LiveSpace

/** The state of a live room's screen: its [liveSpace], the user's attendee id there and whether the user speaks. */
class LiveBroadcastFragmentModel(val liveSpace: LiveSpace) {
    var attendeeId: String = ""
    var isSpeaker: Boolean = false
}
