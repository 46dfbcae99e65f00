package com.syrino.android.features.chat.fragments

import com.syrino.android.features.chat.data.Conversations

/** After the conversation of [fragment] was muted or unmuted: the app's list of conversations takes the new state. */
@Suppress("FunctionName", "RedundantSuspendModifier")
suspend fun ConversationMutedCoroutine(fragment: BaseConversationDetailFragment) {
    Conversations.updateConversations(fragment.conversation.data)
}
