package app.consumers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.EventInstanceData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.models.utils.ToastUtil
import com.syrino.server.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PostCardActionTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val backend = Backend.startServer().also {
        AppSession.currentNetwork = Network.from(NetworkData(7, "Seven"))
        AppSession.mapUserToken(7, it.createAccount(7, "ann@example.org", "secret"))
        it.put("posts/5", """{"id": 5}""")
        it.put("events/5/instances/9", """{"id": 9}""")
    }
    private val reported = mutableListOf<Any?>()
    private val consumer = MNConsumer<Any?> { reported += it }

    @After
    fun stop() {
        ToastUtil.activePopup?.dismiss()
        backend.stop()
        controller.destroy()
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    @Test
    fun mode0HandsTheCardOn() {
        val card = PostCard(PostData(id = 5))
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
        val event = EventData(creatorOnlyRsvp = true, currentInstance = EventInstanceData(id = 9)).apply { id = 5 }
        PostCardAction(3, consumer, EventCard(event)).run()
        waitUntil { reported.isNotEmpty() }
        assertNull(backend.get("events/5/instances/9"))
        assertEquals(listOf(MoreMenuResult(8)), reported)
    }

    @Test
    fun otherModesToggleTheCheer() {
        val card = PostCard(PostData(id = 5))
        PostCardAction(6, consumer, card).run()
        waitUntil { card.hasCurrentUserCheered }
        assertTrue(backend.get("posts/5")!!.get("cheered").asBoolean)
    }
}
