/*
 * Checks that the conversation-starter use case turns a stopped chat backend into a failure
 * result. A fresh ChatBackend is started for each test instance, stopped inside the test before
 * the call, and stopped again by the @After hook.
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
class EmptyStateStarterPreviewContinuationTest {
    private val backend = ChatBackend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun anUnreachableServerComesBackAsAFailure() {
        val useCase = GetConversationStarterUseCaseImpl(ConversationStarterServiceImpl())
        // Stopped before the use case runs, so the request below gets no answer from it.
        backend.stop()

        // awaitOnMain runs the block and waits for its result. If a success came back, the cast
        // below would throw ClassCastException instead of failing an assert.
        val result = ChatBackend.awaitOnMain { EmptyStateStarterPreviewContinuation(useCase) }

        // No answer came, so the error has no HTTP status.
        assertEquals(0, (result as SimpleResult.Failure).error.status)
    }
}
