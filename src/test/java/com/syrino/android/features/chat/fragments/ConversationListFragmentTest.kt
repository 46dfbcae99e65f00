/*
 * Checks that ConversationListFragment loads conversations from the fake ChatBackend and shows
 * each one as a row, with the title first and the latest message text second. Conversations is a
 * shared store, so it is cleared both when the backend starts and after the test.
 */
package com.syrino.android.features.chat.fragments

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.android.features.chat.data.Conversations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ConversationListFragmentTest : OnMainActivity() {
    /**
     * Clearing here keeps conversations left by an earlier test from filling the list before the
     * fetch.
     */
    private val backend = ChatBackend.start().also { Conversations.clear() }

    @After
    fun stop() {
        backend.stop()
        Conversations.clear()
    }

    @Test
    fun listsTheServersConversationsWithTheirLatestMessage() {
        backend.put("conversations/4", """{"id": 4, "title": "Design team", "last_message": {"id": 9, "text": "See you at 3"}}""")
        val fragment = ConversationListFragment()
        FragmentNavigator.showFragment(fragment)
        // Waits on the main thread until the fetch has filled Conversations, then idles the looper
        // so the recycler lays out its rows.
        ChatBackend.awaitOnMain { while (Conversations.all.isEmpty()) kotlinx.coroutines.delay(5) }
        shadowOf(Looper.getMainLooper()).idle()

        // The fragment's root view is the RecyclerView itself. Child 0 of the row is the title and
        // child 1 is the latest message's text.
        val row = (fragment.view as RecyclerView).getChildAt(0) as LinearLayout
        assertEquals("Design team", (row.getChildAt(0) as TextView).text.toString())
        assertEquals("See you at 3", (row.getChildAt(1) as TextView).text.toString())
    }
}
