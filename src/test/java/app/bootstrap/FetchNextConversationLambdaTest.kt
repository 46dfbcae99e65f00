/*
 * Checks that FetchNextConversationLambda loads the next page of conversations from a local
 * ChatBackend and stops once a page came back short. The backend starts with conversation 4. A
 * second conversation is added before the second call, and it is never fetched.
 */
package app.bootstrap

import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.android.features.chat.data.Conversations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FetchNextConversationLambdaTest {
    /**
     * Conversations is a shared store, so it is emptied as the backend starts.
     */
    private val backend = ChatBackend.start(4L).also { Conversations.clear() }

    @After
    fun stop() = backend.stop()

    @Test
    fun fetchesTheNextPageOnceAndOnlyOnce() {
        ChatBackend.awaitOnMain { FetchNextConversationLambda() }
        backend.put("conversations/9", """{"id": 9}""")
        ChatBackend.awaitOnMain { FetchNextConversationLambda() }

        // The first page was shorter than a full one, so the second call asked for nothing.
        assertEquals(listOf(4L), Conversations.all.map { it.id })
    }
}
