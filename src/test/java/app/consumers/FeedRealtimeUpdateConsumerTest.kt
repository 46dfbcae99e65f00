/*
 * Checks FeedRealtimeUpdateConsumer in its two kinds. Kind 0 takes a fetched space and records the
 * update's post as the feed's newest remote top post. Kind 1 takes a failed fetch and only logs
 * it. The first test also shows when the new-activity flag is recomputed.
 */
package app.consumers

import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.FeedUpdateData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.models.utils.SharedPrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FeedRealtimeUpdateConsumerTest {
    /**
     * Space id 3 matches the space id in each FeedUpdateData and the suffix of the last-seen pref
     * key.
     */
    private val space = FlexSpaceImpl(SpaceData(id = 3))

    @Test
    fun aFetchedSpaceTakesTheNewTopPostAndRechecksOnlyAFeedFlaggedNew() {
        val feed = space.feedFeature
        FeedRealtimeUpdateConsumer(FeedUpdateData(3, 10), 0).acceptThrows(space)
        // Starting empty, the list holds just the update's post 10, and the flag stays off.
        assertEquals(listOf(10L), feed.remoteTopFeedIds)
        assertFalse(feed.hasFeedNewActivity)

        // The known top post was never seen, so a later check flags it; the user then sees it.
        feed.checkFeedForNewActivity()
        assertTrue(feed.hasFeedNewActivity)
        // Stores 11 as the last seen post for space 3, the same id the next update brings.
        SharedPrefUtil.putString("pref_feed_last_seen_3", "11")

        // A feed flagged new is checked again once the seen post arrives on top.
        FeedRealtimeUpdateConsumer(FeedUpdateData(3, 11), 0).acceptThrows(space)
        // The newer id goes to the front, giving 11 then 10. Since 11 is the seen post, the flag
        // clears.
        assertEquals(listOf(11L, 10L), feed.remoteTopFeedIds)
        assertFalse(feed.hasFeedNewActivity)
    }

    @Test
    fun aFailedFetchIsOnlyLogged() {
        FeedRealtimeUpdateConsumer(FeedUpdateData(3, 10), 1).acceptThrows(CommandError("down"))
        // The failure leaves the space's top ids untouched.
        assertTrue(space.feedFeature.remoteTopFeedIds.isEmpty())
        assertTrue(ShadowLog.getLogs().any { it.msg == "Failed fetching Space 3 in Feed.realtimeFeedUpdate()" })
    }
}
