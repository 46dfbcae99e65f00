/*
 * Checks openConversationCoroutine on a conversation fragment. A MESSAGE thread whose root
 * conversation is 3 opens with the top fragment cleared once the backend serving conversation 3
 * answers, while a pair conversation opens without clearing. In both cases the command carries the
 * very object passed in. Each test polls sentCommands every 5 ms on the main thread until a
 * command arrives, and the backend is stopped afterwards.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class OpenConversationCoroutineTest : OnMainActivity() {
    /**
     * Serves conversation 3, the root of the thread in the first test.
     */
    private val backend = ChatBackend.start(3)
    private val fragment by lazy { object : BaseConversationDetailFragment() {}.also { FragmentNavigator.showFragment(it) } }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun aThreadOpensOnceItsRootConversationIsKnown() {
        val thread = Conversation(20, ConversationType.MESSAGE, rootConversationId = 3)
        ChatBackend.awaitOnMain {
            // The clear flag checked below is true here and false in the next test, where
            // withAnimation is false as well.
            fragment.openConversationCoroutine(thread, withAnimation = true)
            while (sentCommands.isEmpty()) delay(5)
        }
        val command = sentCommands.single() as NavigateToChat
        // The thread object itself, not its fetched root, is the conversation opened.
        assertSame(thread, command.conversation)
        assertEquals(true, command.shouldClearTopFragment)
    }

    @Test
    fun anotherConversationOpensAtOnce() {
        val conversation = Conversation(8, ConversationType.PAIR_CONVERSATION)
        ChatBackend.awaitOnMain {
            fragment.openConversationCoroutine(conversation, withAnimation = false)
            while (sentCommands.isEmpty()) delay(5)
        }
        val command = sentCommands.single() as NavigateToChat
        // The pair conversation is sent as given, without waiting on the backend for any root.
        assertSame(conversation, command.conversation)
        assertEquals(false, command.shouldClearTopFragment)
    }
}
