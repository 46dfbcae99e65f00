/*
 * Checks how ConversationConsumer applies each kind of chat event to a conversation's state. Kind
 * 0 removes a message by id, kind 1 counts a reply on its parent, kind 2 records who is typing,
 * and kinds 3 and 4 append a message. JUnit creates a new test instance for each test, so each one
 * starts from a conversation holding only message 1.
 */
package app.chat.async

import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ChatRemovedData
import com.syrino.android.data.json.chat.TypingEventData
import com.syrino.android.features.chat.data.ChatMessagePayload
import com.syrino.android.features.chat.data.ChatMessageReplyData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationConsumerTest {
    /**
     * Seeded with message 1 so the remove and reply cases have a target.
     */
    private val conversation = Conversation(5, ConversationType.PAIR_CONVERSATION).apply { messages += ChatMessageData(id = 1) }

    private fun accept(kind: Int, value: Any?) = ConversationConsumer(conversation, kind).acceptThrows(value)

    @Test
    fun kind0RemovesTheMessage() {
        accept(0, ChatRemovedData(messageId = 1))
        assertEquals(0, conversation.messages.size)
    }

    @Test
    fun kind1CountsTheReply() {
        accept(1, ChatMessageReplyData(parentId = 1))
        // parentId 1 matches the seeded message, whose reply count ends at 1.
        assertEquals(1, conversation.messages[0].replyCount)
    }

    @Test
    fun kind2NotesWhoTypes() {
        accept(2, TypingEventData(user = PersonThinData(id = 8)))
        // Typing members are keyed by the user's id, stored as a Long.
        assertEquals(setOf(8L), conversation.typingMembers.keys)
    }

    @Test
    fun kinds3And4AppendANewMessage() {
        accept(3, ChatMessagePayload(true, ChatMessageData(id = 2)))
        accept(4, ChatMessagePayload(true, ChatMessageData(id = 3)))
        // Both kinds append after the seeded message, in call order.
        assertEquals(listOf(1L, 2L, 3L), conversation.messages.map { it.id })
    }
}
