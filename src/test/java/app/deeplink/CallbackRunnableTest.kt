/*
 * Exercises CallbackRunnable, built from a target, an argument and an index, whose run() applies
 * the index's behaviour to the target. The on extension builds and runs one runnable and returns
 * the receiver, so each test can chain setup, call and assertions on the same object. The shared
 * ran counter and got slot record what the callbacks passed as arguments did. Tests that wait on
 * coroutine or server work load canned answers with server.put and wait with idleUntil from the
 * activity base.
 */
package app.deeplink

import android.view.View
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.syrino.android.app.callbacks.*
import com.syrino.android.app.models.spaces.api.*
import com.syrino.android.app.realtime.events.UserActivityEvent
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.*
import com.syrino.android.data.models.*
import com.syrino.android.features.content.polls.models.json.body.ChoiceBodyData
import com.syrino.android.features.content.shared.*
import com.syrino.android.features.content.shared.data.*
import com.syrino.android.features.events.screens.EventMessageAllPopup
import com.syrino.android.features.feed.components.*
import com.syrino.android.features.feed.components.events.*
import com.syrino.android.features.feed.components.polls.*
import com.syrino.android.features.feed.models.*
import com.syrino.android.features.media.progress.*
import com.syrino.android.features.quiz.screens.*
import com.syrino.android.features.quiz.viewmodel.*
import com.syrino.android.ui.components.*
import com.syrino.android.ui.compose.components.avatar.stack.*
import com.syrino.android.ui.compose.components.image.ImageModel
import eventactions.ActionCallback
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import promoactions.PromoAction
import viewcallbacks.LazyCallback

class CallbackRunnableTest : OnMainActivity(signedIn = true) {
    private var ran = 0
    /**
     * Handed to several cases as their argument; each time any of them invokes it, ran grows by
     * one.
     */
    private val action = MNAction { ran++ }
    private var got: Any? = null

    /**
     * Returns the receiver rather than the runnable, so the call can end a construction chain and
     * its result can be kept in a local.
     */
    private fun <T> T.on(args: Any?, index: Int): T = also { CallbackRunnable(it, args, index).run() }

    @Test
    fun relaysAndTheComposerPassOnWhatTheyCarry() {
        // The closing check expects ran to be 3 after these index-10 runs and the index-13 and
        // index-19 runs that also receive the action.
        AtomicInteger(3).let { count -> repeat(3) { count.on(action, 10) } }
        val bar = ComposerBarModel(DraftPost()).on(action, 13)
        val draft = DraftQuickPost().apply { videoAsset = VideoAssetData(isCaptionsEnabled = true) }.on(action, 19)
        val post = DraftPost().apply { videoAsset = VideoAssetData(isCaptionsEnabled = true) }
        // Index 11 is given the DraftPost itself, and the next assertion expects the composer's
        // attachment to hold that very video asset object.
        val composer = ComposerBarComponent(ComposerBarModel(post)).apply { showSpinner(true) }.on(post, 11)
        assertSame(post.videoAsset, composer.attachmentComponent.model.attachment)
        // Index 12 runs on the composer's model with the composer as argument. The closing check
        // expects the model no longer busy, though showSpinner(true) was set, and exactly one
        // toast shown.
        composer.model.on(composer, 12)
        assertTrue(ShadowToast.shownToastCount() == 1 && ran == 3 && bar.uploadProgress == 100 && draft.isCaptionsEnabled && post.isCaptionsEnabled && !composer.model.isBusy)
    }

    @Test
    fun componentsShowTheChange() {
        // createView must run first so childContainer exists; index 2 then makes it visible and
        // invokes the LazyCallback once.
        val host = AccordionHostComponent().apply { createView(activity.layoutInflater) }.on(LazyCallback { ran++ }, 2)
        assertTrue(host.childContainer.visibility == View.VISIBLE && ran == 1)
        val tag = Tag(4, "Art", "space", "", false)
        // The tag model's consumer stores into got, so the later got == tag check shows index 18
        // passed this tag to it.
        TagComponent(TagComponent.TagModel(listOf(tag)) { got = it }).on(tag, 18)
        // ChoiceBodyData holds Int ids while votedChoiceIds is compared with Long values, so index
        // 25 is expected to record 2 as 2L.
        val poll = PollComposite(PollCard(FeedData())).on(ChoiceBodyData(listOf(2)), 25)
        val progress = ProgressBarComponent(ProgressBarModel())
        // Index 17 is given a child that was just added, and the later check expects the container
        // to be empty.
        val container = ContainerComponent(ContainerModel()).apply { addChild(progress) }.on(progress, 17)
        // Both the creation and the predicted completion dates lie in the past, so index 16 is
        // expected to set the bar's progress to 100.
        progress.model.on(PostCardComposite(PostCard(PostData(createdAt = "2020-01-01T00:00Z", predictedCompletionTime = "2021-01-01T00:00Z"))), 16)
        assertTrue(got == tag && poll.votedChoiceIds == listOf(2L) && container.components.isEmpty() && progress.model.currentProgress == 100)
        // With index -1 on a SnapshotStateList receiver, the list ends up holding exactly one
        // item, which is marked as loading.
        val avatars = SnapshotStateList<AvatarStackItem>().on(AvatarStackModel(listOf(AvatarStackItem(ImageModel("a")))), -1)
        val promo = LegacyPromoCardComponent().apply { onPromoAction = MNConsumer { got = it } }
        // got === invoker checks that index 14 forwarded this exact PromoAction to onPromoAction;
        // the promo model must also end up hidden.
        val invoker = PromoAction(PromoCardModel(FlexSpace.EMPTY), "https://e.org").also { promo.on(it, 14) }
        assertTrue(avatars.single().isLoading && !promo.model.isVisible && got === invoker)
    }

    @Test
    fun eventsDeleteOrFetchTheirPass() {
        // Event 5 allows RSVP only by its creator and gets an ActionCallback that bumps ran; event
        // 6 gets the plain action.
        EventCard(EventData().apply { id = 5; creatorOnlyRsvp = true }).on(ActionCallback { ran++ }, 15)
        EventCard(EventData().apply { id = 6 }).on(action, 15)
        // After both index-15 runs the topmost fragment is expected to be an EventMessageAllPopup.
        assertTrue(activity.supportFragmentManager.fragments.last() is EventMessageAllPopup)
        // Canned pass for event 5. The activity started after index 21 must carry its
        // external_event_link as data.
        server.put("events/5/pass", """{"external_event_link":"https://e.org/e"}""")
        EventInfoComposite(EventInfoComposite.Model(Event(EventData().apply { id = 5 }))).on(action, 21)
        // idleUntil pumps pending work until two of the callbacks handed over above have run.
        assertTrue(idleUntil { ran == 2 })
        assertEquals("https://e.org/e", shadowOf(activity.application).nextStartedActivity.dataString)
    }

    @Test
    fun serverWorkComesBack() {
        // Dispatchers.Unconfined starts the launched work in the calling thread. Index 4 with feed
        // update (7, 9) should make 9 the first remote top feed id.
        UserActivityEvent(CoroutineScope(Dispatchers.Unconfined)).on(FeedUpdateData(7, 9), 4)
        assertTrue(idleUntil { Network.current().feedFeature.remoteTopFeedIds.firstOrNull() == 9L })
        // show() puts the quiz on screen so its action button exists. Index 22 marks the button
        // busy at once and clears it once an attempt has loaded.
        val quiz = QuizFragment.create(PostCard(PostData(id = 3))).apply { show() }
        val model = QuizViewModel().also { quiz.on(it, 22) }
        assertTrue(quiz.actionButton.model.isBusy && idleUntil { model.attempt != null && !quiz.actionButton.model.isBusy })
    }
}
