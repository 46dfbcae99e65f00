/*
 * Checks that DelayedConversationRunnable scrolls a conversation fragment's message list to a
 * given position only after DelayedConversationCoroutine.LAYOUT_DELAY_MS, and only when the
 * fragment has a view. ChatFragment builds a RecyclerView whose layout manager records scroll
 * positions instead of scrolling, and sets it as messagesRecycler. One fragment is never added to
 * an activity and another is added. The main looper is then advanced by hand to either side of the
 * delay.
 */
package com.syrino.android.features.chat.fragments

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.chat.data.ServerMessages
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DelayedConversationRunnableTest {
    /**
     * Shared by both fragments, so a scroll from the detached one would also show up in the
     * assertions.
     */
    private val scrolledTo = mutableListOf<Int>()

    private inner class ChatFragment : BaseConversationDetailFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            RecyclerView(requireContext()).also { recycler ->
                recycler.layoutManager = object : LinearLayoutManager(requireContext()) {
                    // Records the position only and never scrolls, so the list holds exactly what
                    // the runnable asked for.
                    override fun scrollToPosition(position: Int) {
                        scrolledTo += position
                    }
                }
                messagesRecycler = recycler
            }
    }

    @Test
    fun scrollsOnlyAfterTheLayoutDelayAndOnlyWhileTheFragmentHasAView() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val detached = ChatFragment().apply { conversation = Conversation(7L, ConversationType.PAIR_CONVERSATION, ServerMessages()) }
        // This fragment is never attached and has no view, so its position 2 must never appear in
        // scrolledTo.
        DelayedConversationRunnable(detached, false, 2).run()

        val fragment = ChatFragment().apply { conversation = Conversation(7L, ConversationType.PAIR_CONVERSATION, ServerMessages()) }
        // commitNow attaches the fragment at once, so its view and messagesRecycler exist before
        // the runnable runs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        DelayedConversationRunnable(fragment, false, 4).run()
        // One millisecond short of the delay nothing has scrolled; the next millisecond brings
        // only position 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DelayedConversationCoroutine.LAYOUT_DELAY_MS - 1))
        assertEquals(emptyList<Int>(), scrolledTo)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf(4), scrolledTo)
    }
}
