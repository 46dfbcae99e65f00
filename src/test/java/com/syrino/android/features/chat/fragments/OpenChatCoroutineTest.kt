/*
 * Checks that openChatCoroutine fetches a conversation from the fixture's server by its id. It
 * must then send one NavigateToChat command for it that clears the top fragment. The fragment is
 * shown lazily on first use.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import org.junit.Assert.assertEquals
import org.junit.Test

class OpenChatCoroutineTest : OnMainActivity(serving = true) {
    private val fragment by lazy { object : BaseConversationDetailFragment() {}.also { FragmentNavigator.showFragment(it) } }

    @Test
    fun aConversationOnTheServerIsFetchedByIdAndOpenedClearingTheTop() {
        // The server holds conversation 8, the same id as the conversation passed below.
        server.put("conversations/8", """{"id": 8, "title": "Chat 8"}""")

        ChatBackend.awaitOnMain { fragment.openChatCoroutine(Conversation(8, ConversationType.PAIR_CONVERSATION)) }

        val command = sentCommands.single() as NavigateToChat
        assertEquals(8L, command.conversation.id)
        // On this path, shouldClearTopFragment must be true.
        assertEquals(true, command.shouldClearTopFragment)
    }
}
