/*
 * Checks that FetchPreviousContinuation, once a backward fetch comes back empty, answers later
 * calls with NoOp instead of asking the server again.
 */
package app.chat.async

import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.chat.data.ServerMessages
import com.syrino.android.features.chat.data.ServerMessages.Companion.conversationOf
import com.syrino.android.features.chat.data.ServerMessages.Companion.messageIds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FetchPreviousContinuationTest {
    @Test
    fun stopsAskingOnceTheOldestPageCameBackEmpty() = runBlocking {
        val server = ServerMessages(1, 2)
        val conversation = conversationOf(server)
        val fetchPrevious = FetchPreviousContinuation(conversation)

        // The first call takes in the server's two messages; its result is not checked.
        fetchPrevious()
        assertEquals(PageLoadResult.Success(0, false), fetchPrevious())
        // Puts an older message 0 on the server after the empty page, so a renewed request would
        // find it.
        server.ids.add(0, 0)

        assertEquals(PageLoadResult.NoOp, fetchPrevious())
        // Message 0 was never fetched, which shows the third call did not reach the server.
        assertEquals(listOf(1L, 2L), conversation.messageIds())
    }
}
