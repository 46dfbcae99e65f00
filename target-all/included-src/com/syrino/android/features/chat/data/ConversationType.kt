package com.syrino.android.features.chat.data

/**
 * What a conversation is: a chat between two members, a space's chat, a space's broadcast, or the
 * thread of replies under one message.
 */
enum class ConversationType {
    PAIR_CONVERSATION,
    SPACE_CONVERSATION,
    BROADCAST_CONVERSATION,
    MESSAGE,
}
