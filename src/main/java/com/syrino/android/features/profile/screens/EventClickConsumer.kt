package com.syrino.android.features.profile.screens

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.commands.NavigateToEvents
import com.syrino.android.data.models.Event
import java.io.Serializable

/**
 * A tap on [event] in a list (kind 2: a member's events) shows the events of the event's space.
 */
class EventClickConsumer(val event: Event, val kind: Int) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(value: Any?) {
        NavigateToEvents(event.data.spaceId).navigate()
    }
}
