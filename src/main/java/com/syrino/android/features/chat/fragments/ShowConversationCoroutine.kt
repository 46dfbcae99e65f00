package com.syrino.android.features.chat.fragments

import callbacks.ShowChatCallback
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import callbacks.CallbackConsumer

internal suspend fun BaseConversationDetailFragment.showConversationCoroutine(
    conversation: Conversation
) {
        // Ids of -1 or below are never fetched. The conversation is shown as a thread directly,
        // with previous-page loading switched off first.
        if (conversation.id <= -1) {
            conversation.previousPageLoadStrategy.hasMore = false
            com.syrino.android.features.chat.fragments.ThreadConversationDetailFragment.show(
                conversation
            )
        } else {
            // Ids of 0 and above go through getOrFetch, and the conversation is routed to the
            // callback with index 4, which shows it.
            Conversations.getOrFetch(
                this,
                conversation.id,
                null,
                ShowChatCallback(this,
                    false,
                    4),
                CallbackConsumer(23)
            )
        }

}
