package feed.menu

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.server.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class PostCardMenuActionTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val activity = controller.setup().get()
    private val backend = Backend.startServer().also {
        AppSession.currentNetwork = Network.from(NetworkData(7, "Seven"))
        AppSession.mapUserToken(7, it.createAccount(7, "ann@example.org", "secret"))
        it.put("posts/5", """{"id": 5, "creator": {"id": 42, "first_name": "Bob"}}""")
    }
    private val reported = mutableListOf<Any?>()
    private val card = PostCard(PostData(id = 5, creator = PersonTinyData(id = 42, firstName = "Bob")))

    @After
    fun stop() {
        ToastUtil.activePopup?.dismiss()
        backend.stop()
        controller.destroy()
    }

    private fun run(action: Int, postCard: PostCard = card) =
        PostCardMenuAction(AtomicInteger(0), postCard, MNConsumer { reported += it }, action).run()

    private fun waitFor(answers: Int) {
        val end = System.currentTimeMillis() + 10_000
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        } while (reported.size < answers && System.currentTimeMillis() < end)
    }

    private fun dialog(): SmallDialog {
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog
    }

    @Test
    fun action0DeletesThePost() {
        run(0)
        waitFor(1)
        assertNull(backend.get("posts/5"))
        assertEquals(listOf(MoreMenuResult(7)), reported)
    }

    @Test
    fun action1BookmarksThePost() {
        run(1)
        val end = System.currentTimeMillis() + 10_000
        while (ToastUtil.activePopup == null && System.currentTimeMillis() < end) waitFor(0)
        assertTrue(card.hasCurrentUserBookmarked)
        assertEquals("post bookmarked", ToastUtil.activePopup!!.text)
    }

    @Test
    fun action2AsksBeforeAFirstMuteThenMutes() {
        run(2)
        dialog().gutters[1].action!!.run()
        waitFor(2)
        assertTrue(backend.get("posts/5")!!.get("muted").asBoolean)
        assertEquals(listOf(MoreMenuResult(0), MoreMenuResult(0)), reported)
    }

    @Test
    fun action3OffersSingleOrAllForARecurringEvent() {
        val event = EventCard(EventData(isRecurring = true).apply { id = 5 })
        run(3, event)
        assertEquals(2, dialog().actions.size)
    }

    @Test
    fun action4ReportsThePostForTheChosenReason() {
        run(4)
        dialog().actions[0].action!!.run()
        waitFor(1)
        assertEquals("spam", backend.get("posts/5/reports/1002")!!.get("reason").asString)
        assertEquals("Thanks for reporting this post", ToastUtil.activePopup!!.text)
    }

    @Test
    fun action5BlocksTheCreatorAfterConfirming() {
        run(5)
        dialog().gutters[1].action!!.run()
        waitFor(1)
        assertNotNull(backend.get("users/1001/blacklist/42"))
        assertEquals(listOf(MoreMenuResult(10)), reported)
    }

    @Test
    fun otherActionsHideThePostAfterConfirming() {
        run(6)
        dialog().gutters[1].action!!.run()
        waitFor(1)
        assertEquals("not_interesting", backend.get("users/1001/blacklisted_posts/5")!!.get("type").asString)
        assertEquals(listOf(MoreMenuResult(10)), reported)
    }
}
