/*
 * Serves a conversation starter from the chat test backend and runs
 * ConversationStarterPreviewContinuation on the main thread with the real use case and service. It
 * checks that the server's text comes back as a success.
 */
package chat.compose.conversation

import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.android.features.chat.services.ConversationStarterServiceImpl
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCaseImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationStarterPreviewContinuationTest {
    /**
     * Each test gets its own backend, which is stopped after it.
     */
    private val backend = ChatBackend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun previewsTheServersSuggestionForAnyone() {
        // The padded text shows that surrounding spaces are trimmed before the result is returned.
        backend.put("conversation_starters/any", """{"text": "  What brought you here?  "}""")
        val useCase = GetConversationStarterUseCaseImpl(ConversationStarterServiceImpl())

        val result = ChatBackend.awaitOnMain { ConversationStarterPreviewContinuation(useCase) }

        assertEquals(SimpleResult.Success("What brought you here?"), result)
    }
}
