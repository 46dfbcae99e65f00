/*
 * Checks showConversationCoroutine against a local chat backend started for conversation 8. A
 * stored conversation is fetched, then passed on as a NavigateToChat command that does not clear
 * the top fragment. A reply with id -1 opens a thread screen at once and reports no earlier pages.
 * The backend is stopped in finally, so a failing assertion does not leave it running.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test

class ShowConversationCoroutineTest : OnMainActivity() {
    @Test
    fun aKnownConversationIsFetchedAndOpenedAndANewThreadShowsAtOnce() {
        val backend = ChatBackend.start(8)
        val fragment = object : BaseConversationDetailFragment() {}.also { FragmentNavigator.showFragment(it) }
        try {
            // awaitOnMain runs the block on the main thread and waits for it. The loop polls every
            // 5 ms until a command appears, because the fetch finishes after
            // showConversationCoroutine returns.
            ChatBackend.awaitOnMain {
                fragment.showConversationCoroutine(Conversation(8, ConversationType.PAIR_CONVERSATION))
                while (sentCommands.isEmpty()) delay(5)
            }
            val command = sentCommands.single() as NavigateToChat
            assertEquals(8L, command.conversation.id)
            assertEquals(false, command.shouldClearTopFragment)

            // With id -1 and root conversation 3, the reply is shown directly without a command.
            // Its previous-page strategy then reports nothing more to load.
            val reply = Conversation(-1, ConversationType.MESSAGE, rootConversationId = 3)
            ChatBackend.awaitOnMain { fragment.showConversationCoroutine(reply) }
            assertFalse(reply.previousPageLoadStrategy.hasMore)
            assertSame(reply, (FragmentNavigator.currentFragment as ThreadConversationDetailFragment).conversation)
        } finally {
            backend.stop()
        }
    }
}
