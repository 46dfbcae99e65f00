package com.syrino.android.features.chat.fragments

import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations

/** After [item] was muted or unmuted from the list: the list keeps the new state and shows it. */
@Suppress("FunctionName", "RedundantSuspendModifier")
suspend fun ConversationListCoroutine(fragment: ConversationListFragment, item: Conversation) {
    Conversations.updateConversations(item.data)
    fragment.showConversations()
}
