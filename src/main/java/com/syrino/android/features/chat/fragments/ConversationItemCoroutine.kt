package com.syrino.android.features.chat.fragments

import kotlinx.coroutines.CoroutineScope

/** Opens the conversation [conversationId] that an item of the screen names, over the screen. */
class ConversationItemCoroutine(
    val fragment: BaseConversationDetailFragment,
    val conversationId: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = fragment.navigateToChat(conversationId, false)
}
