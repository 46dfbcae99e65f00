/*
 * Runs FetchNextPageLambda for the members of space 5 against a local test server. It checks a
 * successful page, the no-op that follows when nothing is left, and that a failed request leaves
 * the loader ready to retry the same page.
 */
package calnorex.loading

import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.calnorex.models.CalnoRexLoader
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.server.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FetchNextPageLambdaTest {
    /**
     * Each test gets its own server, which is stopped after it.
     */
    private val backend = Backend.startServer()

    @After
    fun stop() = backend.stop()

    @Test
    fun loadsTheSpacesMembersPageThenHasNothingMore() {
        backend.put("spaces/5/members/1", """{"id": 1, "first_name": "Ada"}""")
        backend.put("spaces/5/members/2", """{"id": 2, "first_name": "Grace"}""")
        val loader = CalnoRexLoader(5)

        // Success(2, false) means two members were loaded and no further page is expected.
        assertEquals(PageLoadResult.Success(2, false), ChatBackend.awaitOnMain { FetchNextPageLambda(loader)() })
        // The ids are sorted because the load order is not relied on.
        assertEquals(listOf(1L, 2L), loader.items.map { it.id }.sorted())
        assertEquals(PageLoadResult.NoOp, ChatBackend.awaitOnMain { FetchNextPageLambda(loader)() })
    }

    @Test
    fun aFailedLoadGivesTheErrorAndCanBeTriedAgain() {
        val loader = CalnoRexLoader(5)
        // The server is stopped before the call, so the request fails.
        backend.stop()
        assertTrue(ChatBackend.awaitOnMain { FetchNextPageLambda(loader)() } is PageLoadResult.Error)
        // The failure leaves hasNext true and page at 1, so the next call asks for the same page
        // again.
        assertTrue(loader.hasNext)
        assertEquals(1, loader.page)
    }
}
