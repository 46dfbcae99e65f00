/*
 * Opens a conversation from a detail fragment. Ids of -1 or below open a thread screen directly,
 * and any other id navigates to the chat by id. OpenChatCoroutine wraps this in a suspend function
 * type so it can be launched in a scope.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.features.chat.data.Conversation
import kotlinx.coroutines.CoroutineScope

internal suspend fun BaseConversationDetailFragment.openChatCoroutine(
    friend: Conversation
) {
    // For example, id -1 sets hasMore to false, so no earlier pages are loaded, and then shows the
    // thread; id 0 goes to navigateToChat.
    if (friend.id <= -1) {
        friend.previousPageLoadStrategy.hasMore = false
        com.syrino.android.features.chat.fragments.ThreadConversationDetailFragment.show(
            friend,
            true
        )
    } else {
        navigateToChat(friend.id, true)
    }
}

/** The coroutine that opens [conversation] from [fragment] (see openChatCoroutine). */
class OpenChatCoroutine(val conversation: Conversation, val fragment: BaseConversationDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.openChatCoroutine(conversation)
}
