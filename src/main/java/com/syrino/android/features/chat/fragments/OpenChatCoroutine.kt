package com.syrino.android.features.chat.fragments

import com.syrino.android.features.chat.data.Conversation
import kotlinx.coroutines.CoroutineScope

/** Opens [conversation] from [fragment], animated. */
class OpenChatCoroutine(val conversation: Conversation, val fragment: BaseConversationDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.navigateToChat(conversation.id, true)
}
