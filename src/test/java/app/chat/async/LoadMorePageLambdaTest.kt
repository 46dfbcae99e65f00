/*
 * Runs LoadMorePageLambda on the main thread against a started chat backend and checks that each
 * result reaches the callback in call order.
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
class LoadMorePageLambdaTest {
    /**
     * Conversations is cleared as the backend starts, so pages cached by an earlier test can't
     * change the counts.
     */
    private val backend = ChatBackend.start(1L).also { Conversations.clear() }

    @After
    fun stop() = backend.stop()

    @Test
    fun handsEachPageResultToTheCallback() {
        val loaded = mutableListOf<Any?>()
        val loadMore = LoadMorePageLambda { loaded += it }

        ChatBackend.awaitOnMain { loadMore() }
        ChatBackend.awaitOnMain { loadMore() }

        // The first call loads one item with the flag false; the second gives NoOp.
        assertEquals(listOf(PageLoadResult.Success(1, false), PageLoadResult.NoOp), loaded)
    }
}
