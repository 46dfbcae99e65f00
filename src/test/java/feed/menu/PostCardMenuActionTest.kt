/*
 * Runs PostCardMenuAction for each menu action number against the test server, using post 5 by
 * creator 42. Results reach a consumer that appends to reported. waitFor idles the main looper and
 * then polls until enough answers have arrived. Actions that ask first are driven by running a
 * button of the shown dialog before waiting.
 */
package feed.menu

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.models.utils.ToastUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.atomic.AtomicInteger

class PostCardMenuActionTest : OnMainActivity(signedIn = true) {
    private val reported = mutableListOf<Any?>()
    private val card = PostCard(PostData(id = 5, creator = PersonTinyData(id = 42, firstName = "Bob")))

    @Before
    fun keepThePost() {
        // Post 5 is stored before each test so that delete, mute and report requests have a record
        // to act on. The delete test then checks that the record is gone.
        server.put("posts/5", """{"id": 5, "creator": {"id": 42, "first_name": "Bob"}}""")
    }

    /**
     * Each run gets a fresh counter starting at zero and, unless told otherwise, the shared post
     * card.
     */
    private fun run(action: Int, postCard: PostCard = card) =
        PostCardMenuAction(AtomicInteger(0), postCard, MNConsumer { reported += it }, action).run()

    private fun waitFor(answers: Int) {
        // Idling first lets work posted to the main thread start before the poll on reported
        // begins.
        ShadowLooper.idleMainLooper()
        idleUntil { reported.size >= answers }
    }

    @Test
    fun action0DeletesThePost() {
        run(0)
        waitFor(1)
        assertNull(server.get("posts/5"))
        assertEquals(listOf(MoreMenuResult(7)), reported)
    }

    @Test
    fun action1BookmarksThePost() {
        run(1)
        idleUntil { ToastUtil.activePopup != null }
        assertTrue(card.hasCurrentUserBookmarked)
        assertEquals("post bookmarked", ToastUtil.activePopup!!.text)
    }

    @Test
    fun action2AsksBeforeAFirstMuteThenMutes() {
        run(2)
        // Nothing is sent until gutters[1], the confirming button, runs; the mute then reaches the
        // server and is reported as MoreMenuResult(0).
        shownDialog()!!.gutters[1].action!!.run()
        waitFor(1)
        assertTrue(server.get("posts/5")!!.get("muted").asBoolean)
        assertEquals(listOf(MoreMenuResult(0)), reported)
    }

    @Test
    fun action3OffersSingleOrAllForARecurringEvent() {
        // A recurring event card with id 5 makes action 3 offer two choices instead of acting at
        // once.
        val event = EventCard(EventData(isRecurring = true).apply { id = 5 })
        run(3, event)
        assertEquals(2, shownDialog()!!.actions.size)
    }

    @Test
    fun action4ReportsThePostForTheChosenReason() {
        run(4)
        // Running the first dialog action picks the reason stored on the server, "spam", and a
        // thank-you toast follows.
        shownDialog()!!.actions[0].action!!.run()
        waitFor(1)
        assertEquals("spam", server.get("posts/5/reports/1002")!!.get("reason").asString)
        assertEquals("Thanks for reporting this post", ToastUtil.activePopup!!.text)
    }

    @Test
    fun action5BlocksTheCreatorAfterConfirming() {
        run(5)
        shownDialog()!!.gutters[1].action!!.run()
        waitFor(1)
        // The block is stored under user 1001's blacklist with creator id 42 and is reported as
        // MoreMenuResult(10).
        assertNotNull(server.get("users/1001/blacklist/42"))
        assertEquals(listOf(MoreMenuResult(10)), reported)
    }

    @Test
    fun otherActionsHideThePostAfterConfirming() {
        // Action 6 matches none of the numbered cases, so it hides the post with type
        // not_interesting and reports like a block.
        run(6)
        shownDialog()!!.gutters[1].action!!.run()
        waitFor(1)
        assertEquals("not_interesting", server.get("users/1001/blacklisted_posts/5")!!.get("type").asString)
        assertEquals(listOf(MoreMenuResult(10)), reported)
    }
}
