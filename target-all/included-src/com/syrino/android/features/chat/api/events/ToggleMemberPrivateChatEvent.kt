package com.syrino.android.features.chat.api.events

/**
 * A member turned private chat on or off for themself.
 */
data class ToggleMemberPrivateChatEvent(
    val userId: Long,
    val memberPrivateChatEnabled: Boolean,
) : PrivateChatEvent
