/*
 * Checks that ThreadConversationHintCoroutine fetches the thread's root message, stores it in the
 * conversation's message data, and sets the composer hint from the author's first name. The stored
 * route conversations/3/messages/9 matches the root conversation id 3 and message id 9 set on the
 * conversation.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThreadConversationHintCoroutineTest {
    @Test
    fun theHintNamesTheAuthorOfTheFetchedMessage() {
        val backend = ChatBackend.start()
        backend.put("conversations/3/messages/9", """{"id": 9, "text": "Lunch?", "user": {"id": 4, "first_name": "Ann"}}""")
        val fragment = ThreadConversationDetailFragment()
        fragment.conversation = Conversation(20, ConversationType.MESSAGE, rootConversationId = 3).apply { messageData.id = 9 }
        try {
            // The backend is stopped in finally before the assertions, which only read state the
            // coroutine left on the fragment.
            ChatBackend.awaitOnMain { ThreadConversationHintCoroutine(fragment) }
        } finally {
            backend.stop()
        }
        assertEquals("Lunch?", fragment.conversation.messageData.text)
        assertEquals("Message Ann", fragment.composer.model.hintText.get())
    }
}
