package com.syrino.android.features.live.models

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.live.data.ChimeMeetingData
import java.io.Serializable

/** A live broadcast of a live space, and the meetings ([meetings]) it is held in. */
class LiveBroadcast : Serializable {
    val meetings: MutableList<Any?> = mutableListOf()

    companion object {
        @JvmStatic
        fun empty() = LiveBroadcast()

        /** The broadcast's meetings were fetched: they replace [broadcast]'s, then [onFetched] gets [meeting]. */
        @JvmStatic
        fun onMeetingListFetched(broadcast: LiveBroadcast, onFetched: MNConsumer<Any?>, meeting: ChimeMeetingData, list: List<*>) {
            broadcast.meetings.clear()
            broadcast.meetings.addAll(list)
            onFetched.accept(meeting)
        }
    }
}
