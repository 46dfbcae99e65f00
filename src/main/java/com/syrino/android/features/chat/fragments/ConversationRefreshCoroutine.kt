/*
 * Calls refresh on the detail fragment's conversation from within a coroutine.
 */
package com.syrino.android.features.chat.fragments

suspend fun ConversationRefreshCoroutine(fragment: BaseConversationDetailFragment) {
    val conversation = fragment.conversation
    conversation.refresh()
}
