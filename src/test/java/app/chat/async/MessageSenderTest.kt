/*
 * Covers both modes of MessageSender. Kind 0 sends a chat message body to a conversation through
 * the chat backend. Other kinds wrap an edit field: they clear its error on non-blank text and
 * forward the text to a consumer. The send helper starts a backend, bridges the success and
 * failure callbacks into a coroutine run on the main thread, and stops the backend even when the
 * send fails.
 */
package app.chat.async

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.body.ChatMessageBody
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.payments.components.BillingAddressComposite
import com.syrino.android.features.payments.components.BillingAddressModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageSenderTest {
    /**
     * Passed to every MessageSender; neither test reads it back.
     */
    private val composite = BillingAddressComposite(BillingAddressModel())

    private fun send(conversation: Conversation) {
        // The backend is started with 5, the same id the existing conversation in the first test
        // uses.
        val backend = ChatBackend.start(5)
        try {
            var done = false
            ChatBackend.awaitOnMain {
                // Suspends until one callback resumes it. The failure callback wraps its argument
                // in an AssertionError, so a failed send fails the test instead of leaving it
                // suspended.
                kotlinx.coroutines.suspendCancellableCoroutine { cont ->
                    MessageSender(conversation, composite, ChatMessageBody("hi"), 0)
                        .accept(MNAction { done = true; cont.resumeWith(Result.success(Unit)) }, MNConsumer<Any?> { cont.resumeWith(Result.failure(AssertionError(it))) })
                }
            }
            assertTrue(done)
        } finally {
            // Stopped in finally so a failing send doesn't leave the backend running for the next
            // call.
            backend.stop()
        }
    }

    @Test
    fun kindZeroPostsToAnExistingConversationOrOpensANewOne() {
        val existing = Conversation(5, ConversationType.PAIR_CONVERSATION)
        send(existing)
        assertEquals("hi", existing.messages.single().text)

        // With id -1 the send opens a new conversation, after which the id is positive.
        val fresh = Conversation(-1, ConversationType.PAIR_CONVERSATION)
        send(fresh)
        assertTrue(fresh.data.id > 0)
    }

    @Test
    fun otherKindsClearTheFieldErrorOnlyForNonBlankTextThenPassTheTextOn() {
        val field = EditModel().apply { setLeftMessageError(MNString.EMPTY) }
        val texts = mutableListOf<String>()
        val sender = MessageSender(field, composite, MNConsumer<String> { texts += it }, 1)

        // A blank string leaves the error in place but is still forwarded, as the final list
        // shows.
        sender.accept(field, " ")
        assertTrue(field.hasError)
        sender.accept(field, "Main St")
        assertFalse(field.hasError)
        assertEquals(listOf(" ", "Main St"), texts)
    }
}
