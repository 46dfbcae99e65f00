package com.syrino.android.features.chat.viewmodels

/** The state of a conversation screen, whichever its kind: the conversation it shows. */
interface ConversationViewModel {
    val conversationId: Long
}
