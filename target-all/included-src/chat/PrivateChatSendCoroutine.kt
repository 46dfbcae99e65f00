package chat

import com.syrino.android.features.chat.api.events.PrivateChatEvent
import com.syrino.android.features.chat.realtime.PrivateChatToggleEvent

/**
 * Forwards message to this event's bus, suspending for as long as bus.send does.
 */
suspend fun PrivateChatToggleEvent.send(message: PrivateChatEvent) {
    bus.send(message)
}
