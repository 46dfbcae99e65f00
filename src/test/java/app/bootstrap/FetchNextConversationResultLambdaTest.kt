/*
 * Tests FetchNextConversationResultLambda, which fetches the next conversations and then calls a
 * success action or an error consumer. Both callbacks append to outcomes, so the list shows which
 * one ran and in what order. A second call with nothing left to load still counts as a success. A
 * stopped server gives a failure with status 0.
 */
package app.bootstrap

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.android.features.chat.data.Conversations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FetchNextConversationResultLambdaTest {
    private val outcomes = mutableListOf<String>()
    private val success = MNAction { outcomes += "success" }
    /**
     * The status is recorded, which lets the test see that an unreachable server reports 0.
     */
    private val failure = MNConsumer<CommandError> { outcomes += "failure ${it.status}" }
    private val backend = ChatBackend.start(2L).also { Conversations.clear() }

    @After
    fun stop() = backend.stop()

    @Test
    fun nothingLeftToLoadAlsoRunsSuccess() {
        ChatBackend.awaitOnMain { FetchNextConversationResultLambda(success, failure) }
        ChatBackend.awaitOnMain { FetchNextConversationResultLambda(success, failure) }
        assertEquals(listOf("success", "success"), outcomes)
    }

    @Test
    fun anUnreachableServerGoesToFailure() {
        // The backend is stopped before the call, so no server answers.
        backend.stop()
        ChatBackend.awaitOnMain { FetchNextConversationResultLambda(success, failure) }
        assertEquals(listOf("failure 0"), outcomes)
    }
}
