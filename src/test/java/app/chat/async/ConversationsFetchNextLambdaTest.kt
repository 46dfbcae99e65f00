/*
 * Checks that ConversationsFetchNextLambda loads the conversations served by a local chat backend
 * into the shared Conversations list. The backend serves conversations 3 and 5. The load reports
 * Success(2, false).
 */
package app.chat.async

import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.android.features.chat.data.Conversations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationsFetchNextLambdaTest {
    /**
     * Conversations is shared state, so it is cleared once the backend starts; only loaded
     * conversations are then counted.
     */
    private val backend = ChatBackend.start(3L, 5L).also { Conversations.clear() }

    @After
    fun stop() = backend.stop()

    @Test
    fun loadsTheServersConversationsIntoTheList() {
        // The lambda is invoked on the main thread, and the test waits for its result.
        val result = ChatBackend.awaitOnMain { ConversationsFetchNextLambda()() }

        assertEquals(PageLoadResult.Success(2, false), result)
        assertEquals(listOf(3L, 5L), Conversations.all.map { it.id })
    }
}
