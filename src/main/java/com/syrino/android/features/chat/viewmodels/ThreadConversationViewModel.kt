package com.syrino.android.features.chat.viewmodels

import com.syrino.android.features.chat.data.Conversation

/** The state of a thread's screen: its [conversation], hung under a message of its root conversation. */
class ThreadConversationViewModel(val conversation: Conversation) : ConversationViewModel {

    override val conversationId: Long get() = conversation.id

    /** Who a reply in the thread is written to: the first name of the message's author. */
    fun getMessageRecipient(): String = conversation.messageData.user.firstName
}
