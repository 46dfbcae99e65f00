/*
 * Checks that FetchPreviousLambda puts each older page in front of the messages already loaded.
 */
package app.chat.async

import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.chat.data.ServerMessages
import com.syrino.android.features.chat.data.ServerMessages.Companion.conversationOf
import com.syrino.android.features.chat.data.ServerMessages.Companion.messageIds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FetchPreviousLambdaTest {
    @Test
    fun putsOlderMessagesBeforeTheLoadedOnes() = runBlocking {
        val conversation = conversationOf(ServerMessages(1, 2, 3, 4, 5))
        val fetchPrevious = FetchPreviousLambda(conversation)

        fetchPrevious()
        // With 1 to 5 on the server, the second call adds two and the list ends as 2 to 5. So the
        // first call left 4 and 5, this call put 2 and 3 before them, and 1 is still not loaded.
        val result = fetchPrevious()

        assertEquals(PageLoadResult.Success(2, true), result)
        assertEquals(listOf(2L, 3L, 4L, 5L), conversation.messageIds())
    }
}
