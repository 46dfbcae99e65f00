package com.syrino.android.features.chat.compose.models

/** What a message shows in its body. */
sealed interface ChatMessageTypeModel {
    data class Text(val text: String) : ChatMessageTypeModel
}
