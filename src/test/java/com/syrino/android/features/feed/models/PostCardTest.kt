package com.syrino.android.features.feed.models

import android.os.Looper
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.EventInstanceData
import com.syrino.android.data.json.PostData
import com.syrino.server.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PostCardTest {
    private val backend = Backend.startServer().also {
        it.put("posts/11", """{"id": 11, "space_id": 7}""")
        Feed.onSessionInitialize()
    }

    @After
    fun stop() = backend.stop()

    // Runs the request and waits for its answer.
    private fun await(request: (MNConsumer<Any?>) -> Unit): Any? {
        var answer: Any? = null
        var answered = false
        request(MNConsumer { answer = it; answered = true })
        val end = System.currentTimeMillis() + 10_000
        while (!answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(answered)
        return answer
    }

    @Test
    fun marksAreToggledOnTheServer() {
        val card = PostCard(PostData(id = 11, spaceId = 7))
        await { done -> card.toggleBookmark(null, { done.accept(null) }, done) }
        assertTrue(card.hasCurrentUserBookmarked)
        assertTrue(backend.get("posts/11")!!.get("bookmarked").asBoolean)
        await { done -> card.setMuted(null, true, { done.accept(null) }, done) }
        assertTrue(card.hasCurrentUserMuted && card.hasCurrentUserMutedBefore)
        await { done -> card.setMuted(null, false, { done.accept(null) }, done) }
        assertFalse(card.hasCurrentUserMuted)
        assertTrue(card.hasCurrentUserMutedBefore)
    }

    @Test
    fun aCheerEndsEitherWay() {
        await { done -> PostCard(PostData(id = 12)).toggleCheer(null) { done.accept(null) } }
        val card = PostCard(PostData(id = 11))
        await { done -> card.toggleCheer(null) { done.accept(null) } }
        assertTrue(card.hasCurrentUserCheered)
    }

    @Test
    fun aDeletedPostLeavesTheFeeds() {
        val card = PostCard(PostData(id = 11, spaceId = 7))
        FeedInstance.insertCard(Feed.instanceFor(7), card, true)
        await { done -> card.delete(null, { done.accept(null) }, done) }
        assertNull(backend.get("posts/11"))
        assertTrue(Feed.instanceFor(7).cards.isEmpty())
    }

    @Test
    fun anEventLosesOnlyItsInstanceOrAll() {
        backend.put("events/11/instances/3", """{"id": 3}""")
        val event = EventCard(EventData(currentInstance = EventInstanceData(id = 3)).apply { id = 11 })
        await { done -> event.delete(null, true, { done.accept(null) }, done) }
        assertNull(backend.get("events/11/instances/3"))
        assertEquals(11L, backend.get("posts/11")!!.get("id").asLong)
        await { done -> event.delete(null, false, { done.accept(null) }, done) }
        assertNull(backend.get("posts/11"))
    }
}
