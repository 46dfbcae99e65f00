/*
 * Runs the main feed's three loading paths against a local server that holds one feed page with
 * post 11 in space 7: the feed screen's fetchNext, prefetchMainFeed and refreshMainFeed. The two
 * Feed calls take a continuation, so the tests wrap them with
 * suspendCoroutineUninterceptedOrReturn and drive them on the main thread through
 * ChatBackend.awaitOnMain.
 */
package app.consumers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.screens.GlobalFeedFragment
import com.syrino.server.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class MainFeedContinuationsTest {
    /**
     * Page 1 is stored before the session is set to network 7, whose id matches the stored
     * spaces/7 path.
     */
    private val backend = Backend.startServer().also {
        it.put("spaces/7/feed/1", """{"id": 1, "type": "post", "post": {"id": 11, "space_id": 7}}""")
        AppSession.currentNetwork = Network.from(NetworkData(7, "Seven"))
        Feed.onSessionInitialize()
    }

    @After
    fun stop() = backend.stop()

    private fun mainFeedIds() = Feed.mainFeed().cards.map { it.id }

    @Test
    fun theFeedScreenLoadsTheNextPage() {
        GlobalFeedFragment().fetchNext()
        // idleUntil runs main-thread work until the feed holds post 11 and reports whether that
        // happened.
        assertTrue(OnMainActivity.idleUntil { mainFeedIds() == listOf(11L) })
    }

    @Test
    fun prefetchLoadsAnEmptyMainFeedAndGivesBackTheAction() {
        val action = MNAction {}
        // The lambda either returns a result at once or suspends until Feed resumes the
        // continuation it received.
        val prefetch: suspend () -> Any? = { suspendCoroutineUninterceptedOrReturn { Feed.prefetchMainFeed(action, it) } }

        // The prefetch's result is the same action it was given.
        assertSame(action, ChatBackend.awaitOnMain(prefetch))
        assertEquals(listOf(11L), mainFeedIds())
        backend.put("spaces/7/feed/2", """{"id": 2, "type": "post", "post": {"id": 12, "space_id": 7}}""")
        // Page 2 now exists, but the feed is no longer empty, so this prefetch adds nothing and
        // the ids stay at 11.
        ChatBackend.awaitOnMain(prefetch)
        assertEquals(listOf(11L), mainFeedIds())
    }

    @Test
    fun refreshReloadsTheMainFeedThenRunsTheAction() {
        var ran = 0
        val refresh: suspend () -> Any? = { suspendCoroutineUninterceptedOrReturn { Feed.refreshMainFeed(MNAction { ran++ }, it) } }
        ChatBackend.awaitOnMain(refresh)
        backend.put("spaces/7/feed/2", """{"id": 2, "type": "post", "post": {"id": 12, "space_id": 7}}""")

        // The second refresh picks up page 2, giving 11 and 12. ran reaches two, one run per
        // refresh.
        ChatBackend.awaitOnMain(refresh)
        assertEquals(listOf(11L, 12L), mainFeedIds())
        assertEquals(2, ran)
    }
}
