/*
 * Checks FeedRefreshAfterPost, which runs after a post is created. For a remote post it puts the
 * post on top of its space feed and shows a toast. When that feed has filters, it instead clears
 * them and marks the feed stale. For a local post it only completes. Every path runs the
 * completion action once.
 */
package app.consumers

import android.os.Looper
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.models.utils.ToastUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FeedRefreshAfterPostTest : OnMainActivity() {
    /**
     * JUnit builds a new test instance for each test method, so the counter starts at zero in each
     * test.
     */
    private var completed = 0
    private val onComplete = MNAction { completed++ }

    @Before
    fun start() {
        shadowOf(Looper.getMainLooper()).idle()
        // Starts a session on network 7, and the next line sets up the feeds for that session.
        AppSession.initialize(Network.from(NetworkData(7, "Seven")))
        Feed.onSessionInitialize()
    }

    /**
     * Space 9 differs from network id 7, which lets the filtered test check that the network feed
     * is left alone.
     */
    private fun post() = PostData(id = 41, spaceId = 9, status = "posted")

    @Test
    fun aNewPostGoesOnTopOfItsSpaceFeedWithAToast() {
        val feed = Feed.instanceFor(9)

        FeedRefreshAfterPost(false, 9, onComplete).accept(post())

        assertEquals(listOf(41L), feed.cards.map { it.id })
        assertEquals("Posted!", ToastUtil.activePopup!!.text)
        assertEquals(1, completed)
    }

    @Test
    fun aFilteredFeedIsClearedAndReloadedInstead() {
        val network = Feed.instanceFor(7)
        val space = Feed.instanceFor(9)
        // A filter on the space feed turns the insert into a clear and reload.
        space.query!!.filters["tag"] = "news"

        FeedRefreshAfterPost(false, 9, onComplete).accept(post())

        assertTrue(space.query!!.filters.isEmpty())
        // The post is not inserted: the space feed is emptied and marked stale, and network 7's
        // feed is left as it was.
        assertTrue(space.isStale)
        assertFalse(network.isStale)
        assertTrue(space.cards.isEmpty())
        assertEquals(1, completed)
    }

    @Test
    fun aLocalPostOnlyCompletes() {
        val feed = Feed.instanceFor(9)

        // With true the feed stays empty and no toast shows.
        FeedRefreshAfterPost(true, 9, onComplete).accept(post())

        assertTrue(feed.cards.isEmpty())
        assertNull(ToastUtil.activePopup)
        assertEquals(1, completed)
    }
}
