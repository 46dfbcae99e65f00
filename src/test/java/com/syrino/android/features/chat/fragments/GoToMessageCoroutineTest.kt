/*
 * Checks goToMessageCoroutine on a conversation fragment given position 3. It must smooth-scroll
 * the message list there, reset the conversation's goToMessageData to EMPTY and set the floating
 * badge to the new messages title. The layout manager records positions instead of scrolling, and
 * runBlocking lets the suspending call finish before the checks.
 */
package com.syrino.android.features.chat.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.chat.data.ServerMessages
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GoToMessageCoroutineTest {
    @Test
    fun scrollsToTheMessageForgetsTheTargetAndShowsTheNewMessagesBadge() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val scrolledTo = mutableListOf<Int>()
        val fragment = object : BaseConversationDetailFragment() {}
        fragment.conversation = Conversation(7L, ConversationType.PAIR_CONVERSATION, ServerMessages())
        // A pending target for message 5, which must be reset to EMPTY after the call.
        fragment.conversation.goToMessageData = Conversation.GoToMessageData(5L, null)
        fragment.messagesRecycler = RecyclerView(context).apply {
            layoutManager = object : LinearLayoutManager(context) {
                // Only smooth scrolling is recorded, so the fragment must scroll this way; a plain
                // scrollToPosition would leave the list empty.
                override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
                    scrolledTo += position
                }
            }
        }

        // Position 3 is passed directly and ends up as the single scroll target, whatever the
        // stored message id 5.
        fragment.goToMessageCoroutine(3)

        assertEquals(listOf(3), scrolledTo)
        assertEquals(Conversation.GoToMessageData.EMPTY, fragment.conversation.goToMessageData)
        assertEquals(R.string.new_messages, fragment.floatingBadgeTitle)
        assertTrue(fragment.shouldShowFloatingBadge)
    }
}
