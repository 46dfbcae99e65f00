/*
 * Checks ContentActionConsumer across its kinds. Each kind pairs a first object with a second
 * callback or target, and the value given to accept. A Backend server is started per test instance
 * and stopped after each test. waitUntil polls while idling the main looper, and shown idles
 * before returning the current fragment.
 */
package lorlero

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace.Companion.EMPTY as space
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.*
import com.syrino.android.data.models.Event
import com.syrino.android.features.content.shared.data.*
import com.syrino.android.features.course.screens.*
import com.syrino.android.features.detail.components.ActionCardModel
import com.syrino.android.features.feed.components.coursework.*
import com.syrino.android.features.feed.components.events.*
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.media.data.FileInfo
import com.syrino.android.features.quiz.data.QuizAttemptThinData
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.ui.components.*
import com.syrino.android.ui.views.IconWithTextView
import com.syrino.server.Backend
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import org.robolectric.shadows.ShadowToast

class ContentActionConsumerTest : OnMainActivity() {
    /**
     * The server is started when the test instance is built, so every test has one; the After
     * method stops it.
     */
    private val backend = Backend.startServer()
    private var ran = 0
    private val action = MNAction { ran++ }
    private val consumer = MNConsumer<Any?> {}

    @After
    fun stop() = backend.stop()

    private fun accept(first: Any?, second: Any?, kind: Int, value: Any? = null) = ContentActionConsumer(first, second, kind).accept(value)
    private fun waitUntil(done: () -> Boolean) {
        // Allows up to 2000 rounds of 5 ms sleep, about ten seconds, before the final assert
        // fails.
        repeat(2000) { if (!done()) idleMainLooper().also { Thread.sleep(5) } }
        assertTrue(done())
    }
    private fun shown() = idleMainLooper().let { FragmentNavigator.currentFragment }

    @Test
    fun draftsAndPostsTakeResults() {
        val draft = DraftPost().apply { pendingFile = FileInfo("video/mp4", "/v") }
        // Kind 0 takes the uploaded video asset into the draft and marks it dirty. Kind 1, given a
        // CommandError, shows the failed upload toast.
        accept(draft, action, 0, VideoAssetData())
        assertTrue(draft.videoAsset != null && draft._isDirtyFlow.value)
        draft.pendingFile = FileInfo("video/mp4", "/v")
        accept(draft, consumer, 1, CommandError("Gone"))
        assertEquals("Video upload failed.", ShadowToast.getTextOfLatestToast())
        val poll = DraftPoll().apply { originalPost = PostCard(PostData(id = 3)) }.also { accept(it, consumer, 2, PostData(title = "Q")) }
        // Kind 2 copies the returned post into the poll's original post, and kind 4 fills the
        // detail's tree with the listed comments.
        val detail = PostDetail(PostCard(PostData())).also { accept(it, action, 4, ListData(mutableListOf<Any>(CommentData(id = 8)))) }
        assertTrue(poll.originalPost.post.title == "Q" && detail.itemTree.single().id == 8L && ran == 2)
    }

    @Test
    fun actionsRunAndQuizzesOpen() {
        ContentActionConsumer(MNAction { ran += 10 }, action).accept(true)
        // Kind 8 marks the action card busy, and kind 9 stores the next page link "p2" on the
        // coursework model.
        val card = ActionCardModel().also { accept(it, action, 8) }
        val coursework = CourseworkCompositeModel(CourseContentTinyData()).also { accept(it, action, 9, MorePostsData(next = "p2")) }
        assertTrue(card.isBusy && coursework.nextPost == "p2" && ran == 12)
        // Kind 7 opens a QuizFragment for attempt 9 with no attempt loaded yet.
        accept(QuizAttemptThinData(9, true), CourseworkComposite(coursework), 7)
        assertNull((shown() as QuizFragment).attempt)
    }

    @Test
    fun eventsShowAttendeesAndAnswer() {
        val event = Event(EventData().apply { id = 5; creator = PersonTinyData(firstName = "Ann") })
        // The attendee list given is empty, yet the card shows the event's creator, Ann, as its
        // single attendee.
        val card = EventComposite().also { accept(it, event, 10, emptyList<Any>()) }
        assertEquals("Ann", card.attendeesModel.items.single().name)
        val icon = IconWithTextView(activity)
        val info = EventInfoComposite(EventInfoComposite.Model(event))
        // Kind 11 shows the icon's spinner and kind 12 marks the button busy; both clear once the
        // request returns.
        accept(info, ViewComponent(icon), 11)
        assertTrue(icon.isSpinnerShown)
        val button = LegacyButtonComponent(LegacyButtonModel()).also { accept(it, info, 12) }
        assertTrue(button.model.isBusy)
        waitUntil { !button.model.isBusy && !icon.isSpinnerShown }
    }

    @Test
    fun theCourseOpensWhereLeftOff() {
        // The course has a current post link and one item titled "Intro". Kind 15 opens the table
        // of contents, whose single button opens the web screen.
        backend.put("spaces/-1/course", """{"current_post_link":"https://example.org/p","items":[{"title":"Intro"}]}""")
        accept(LockedContentFragment.newInstance(space), LegacyButtonModel(), 15)
        val toc = shown() as TableOfContentsFragment
        waitUntil { toc.isContentsLoaded }
        val view = toc.requireView()
        assertTrue("Intro" in view.texts())
        view.buttons().single().performClick()
        assertTrue(shown() is WebFragment)
    }

    @Test
    fun failuresShow() {
        // With the backend stopped, loading still ends, with the content view available and an
        // error dialog shown.
        backend.stop()
        accept(LockedContentFragment.newInstance(space), LegacyButtonModel(), 15)
        val toc = shown() as TableOfContentsFragment
        waitUntil { toc.isContentsLoaded }
        assertTrue(toc.contentComponent().isViewAvailable && shownDialog() != null)
        // Kind 13 with a post card keeps the navigation card busy until the failed request
        // returns.
        val content = CourseContentFragment.newInstance(space).also { accept(it, PostCard(PostData()), 13) }
        waitUntil { !content.postNavigationCard.isBusy }
    }
}
