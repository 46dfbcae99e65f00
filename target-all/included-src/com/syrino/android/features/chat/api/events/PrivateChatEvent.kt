package com.syrino.android.features.chat.api.events

/**
 * A realtime event about who may chat privately in a network. Every such event makes an open pair
 * conversation refresh its private chat state.
 */
sealed interface PrivateChatEvent
