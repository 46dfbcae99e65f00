package com.syrino.android.features.chat.fragments

import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.extensions.navigationBus
import com.syrino.android.features.chat.data.Conversation

/**
 * Sends NavigateToChat on the fragment's navigation bus, with withAnimation passed as
 * shouldClearTopFragment.
 */
internal suspend fun BaseConversationDetailFragment.sendNavigateToChatCoroutine(
    friend: Conversation, withAnimation: Boolean
) {
    this.navigationBus.send(NavigateToChat(friend, shouldClearTopFragment = withAnimation))

}
