package com.syrino.android.features.chat.compose.models

import com.syrino.android.features.chat.compose.enums.ChatLineSeparatorPosition

/**
 * A message as the chat draws it: its header, its body, the separator of its replies (none when
 * null) at [separatorPosition], and whether it is highlighted (the message a link opened at).
 */
data class ChatMessageModel(
    val header: ChatHeaderModel,
    val messageType: ChatMessageTypeModel,
    val replies: ChatLineSeparatorModel?,
    val separatorPosition: ChatLineSeparatorPosition,
    val isHighlighted: Boolean,
)
