/*
 * Checks sendNavigateToChatCoroutine. A conversation with a root conversation id opens a thread
 * screen. A pair conversation sent with the clear flag replaces that thread instead of stacking on
 * top of it. runBlocking waits for each coroutine to finish, and the looper idle after it lets the
 * posted fragment transaction commit.
 */
package com.syrino.android.features.chat.fragments

import android.os.Looper
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SendNavigateToChatCoroutineTest : OnMainActivity() {
    @Test
    fun mainActivityOpensTheConversationsScreen() {
        shadowOf(Looper.getMainLooper()).idle()
        // A MESSAGE conversation with root 5 is what leads to ThreadConversationDetailFragment.
        val thread = Conversation(9, ConversationType.MESSAGE, rootConversationId = 5)

        // The anonymous subclass is never shown; only the inherited method is called on it.
        runBlocking { object : BaseConversationDetailFragment() {}.sendNavigateToChatCoroutine(thread, false) }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = FragmentNavigator.currentFragment as ThreadConversationDetailFragment
        assertSame(thread, shown.conversation)

        val chat = Conversation(5, ConversationType.PAIR_CONVERSATION)
        // This is sent from the shown thread with true, so the thread itself is the top fragment
        // that gets cleared.
        runBlocking { shown.sendNavigateToChatCoroutine(chat, true) }
        shadowOf(Looper.getMainLooper()).idle()

        // Clearing the top screen replaces the thread, so back from the chat returns to the root screen.
        assertSame(chat, (FragmentNavigator.currentFragment as PairConversationDetailFragment).conversation)
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }
}
