/*
 * Checks PostCardAction's modes against a signed-in test server. The two-argument form hands the
 * card to the consumer. Mode 1 removes a bookmark and reports result 3. Mode 3 deletes an event's
 * current instance and reports result 8. Other modes, here 6, toggle the user's cheer on the
 * server.
 */
package app.consumers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.EventInstanceData
import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.models.utils.ToastUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class PostCardActionTest : OnMainActivity(signedIn = true) {
    private val reported = mutableListOf<Any?>()
    private val consumer = MNConsumer<Any?> { reported += it }

    @Before
    fun keepThePostAndEvent() {
        // Post 5 and instance 9 of event 5 exist before each test, so the remote calls find them.
        server.put("posts/5", """{"id": 5}""")
        server.put("events/5/instances/9", """{"id": 9}""")
    }

    @Test
    fun mode0HandsTheCardOn() {
        val card = PostCard(PostData(id = 5))
        // The card comes first and the consumer second; this form takes no mode number.
        PostCardAction(card, consumer).run()
        assertSame(card, reported.single())
    }

    @Test
    fun mode1ReportsARemovedBookmark() {
        PostCardAction(1, consumer, PostCard(PostData(id = 5))).run()
        assertEquals("post removed from bookmarks", ToastUtil.activePopup!!.text)
        assertEquals(listOf(MoreMenuResult(3)), reported)
    }

    @Test
    fun mode3DeletesTheSingleInstanceOfACreatorOnlyEvent() {
        // A creator-only RSVP event with current instance 9, so mode 3 targets
        // events/5/instances/9.
        val event = EventData(creatorOnlyRsvp = true, currentInstance = EventInstanceData(id = 9)).apply { id = 5 }
        PostCardAction(3, consumer, EventCard(event)).run()
        // The delete is asynchronous, so the test waits until the consumer has a result before
        // checking the server.
        idleUntil { reported.isNotEmpty() }
        assertNull(server.get("events/5/instances/9"))
        assertEquals(listOf(MoreMenuResult(8)), reported)
    }

    @Test
    fun otherModesToggleTheCheer() {
        val card = PostCard(PostData(id = 5))
        PostCardAction(6, consumer, card).run()
        idleUntil { card.hasCurrentUserCheered }
        // The server's stored post now carries cheered true, so the toggle reached the server and
        // not just the card.
        assertTrue(server.get("posts/5")!!.get("cheered").asBoolean)
    }
}
