package com.syrino.android.features.chat.data

import com.syrino.android.data.json.chat.ChatMessageData

/**
 * A message that realtime delivered to a conversation, and whether it is new or an edit of one
 * already shown.
 */
data class ChatMessagePayload(
    val isNewMessage: Boolean,
    val message: ChatMessageData,
)
