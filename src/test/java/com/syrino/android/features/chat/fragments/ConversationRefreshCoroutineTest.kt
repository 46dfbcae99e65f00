/*
 * Checks that ConversationRefreshCoroutine reloads a fragment's conversation, so that a message
 * added to the server after the first fetch appears at the end of the list, in order.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationRefreshCoroutineTest {
    /**
     * The backend serves conversation 7, the id used by both the fragment and the message paths.
     */
    private val backend = ChatBackend.start(7L)

    @After
    fun stop() = backend.stop()

    /**
     * Stores a message under conversation 7's messages path, with the text Message followed by its
     * id.
     */
    private fun message(id: Long) = backend.put("conversations/7/messages/$id", """{"id": $id, "conversation_id": 7, "text": "Message $id"}""")

    @Test
    fun reloadsTheFragmentsConversationFromTheServer() {
        (1L..3L).forEach(::message)
        val fragment = object : BaseConversationDetailFragment() {}
        fragment.conversation = Conversation(7L, ConversationType.PAIR_CONVERSATION)
        // fetchPrevious loads messages 1 to 3 before message 4 exists, so message 4 can only
        // arrive through the refresh.
        ChatBackend.awaitOnMain { fragment.conversation.fetchPrevious() }
        message(4L)

        ChatBackend.awaitOnMain { ConversationRefreshCoroutine(fragment) }

        // The ids must be 1 to 4, each once, so the refresh appends the new message without
        // repeating those already held.
        assertEquals(listOf(1L, 2L, 3L, 4L), fragment.conversation.messages.map { it.id })
        assertEquals("Message 4", fragment.conversation.messages.last().text)
    }
}
