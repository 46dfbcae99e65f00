package com.syrino.android.features.chat.realtime

import com.syrino.android.app.events.EventBus
import com.syrino.android.features.chat.api.events.PrivateChatEvent

/**
 * Carries private chat events from realtime to the screens that collect [bus]'s events.
 */
class PrivateChatToggleEvent {
    val bus = EventBus<PrivateChatEvent>()
}
