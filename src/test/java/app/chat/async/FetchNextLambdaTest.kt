/*
 * Checks that FetchNextLambda, run on a conversation already refreshed from a fake server, pulls
 * in messages that reached the server after the newest loaded one.
 */
package app.chat.async

import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.chat.data.ServerMessages
import com.syrino.android.features.chat.data.ServerMessages.Companion.conversationOf
import com.syrino.android.features.chat.data.ServerMessages.Companion.messageIds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FetchNextLambdaTest {
    @Test
    fun loadsTheMessagesThatCameAfterTheLastOneLoaded() = runBlocking {
        val server = ServerMessages(1, 2, 3)
        val conversation = conversationOf(server)
        conversation.refresh()
        // These are added only after the refresh, so 4 to 6 are newer than everything the
        // conversation holds.
        server.ids.addAll(listOf(4, 5, 6))

        val result = FetchNextLambda(conversation)()

        assertEquals(PageLoadResult.Success(2, true), result)
        // Two messages, 4 and 5, were added while 6 stays on the server, and 1 fell off the front,
        // leaving 2 to 5.
        assertEquals(listOf(2L, 3L, 4L, 5L), conversation.messageIds())
    }
}
