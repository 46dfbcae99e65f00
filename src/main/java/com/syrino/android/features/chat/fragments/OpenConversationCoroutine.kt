package com.syrino.android.features.chat.fragments

import bootstrap.OpenThreadCallback
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.extensions.navigationBus
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations

internal suspend fun BaseConversationDetailFragment.openConversationCoroutine(
    conversation: Conversation, withAnimation: Boolean
) {
    // A thread is opened through its root conversation. OpenThreadCallback gets the thread, this
    // fragment and the animation flag, and fetch errors go to case 0, which only logs.
    if (conversation.isThread)
    {
        Conversations.getOrFetch(
            this,
            conversation.rootConversationId,
            null,
            OpenThreadCallback(
                conversation,
                this,
                withAnimation,
                3), ChatResultConsumer(0))
    }
    else
    {
        // Non-thread conversations navigate directly.
        navigationBus.send(NavigateToChat(conversation, shouldClearTopFragment = withAnimation))
    }
}
