/*
 * Tests ActionDispatcher, built with a target and an action number, on link attachments, prompt
 * cards, models and carried steps. Each test runs an action through the on helper. It then checks
 * the effect through the activity started, the fragment FragmentNavigator shows, shared
 * preferences, or the ran counter.
 */
package app.action

import actionbar.ThunkAction
import callbacks.VoidFunction
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.*
import com.syrino.android.data.models.VideoStatus
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.features.content.posts.moving.fragments.MovePostFragmentModel
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.feed.cards.prompt.profile.introduction.LargeIntroPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.notification.LargeNotificationPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.segment.LargeSegmentPromptCard
import com.syrino.android.features.feed.components.articles.*
import com.syrino.android.features.media.attachments.link.LinkAttachment
import com.syrino.android.features.media.attachments.link.plan.*
import com.syrino.android.features.media.attachments.video.VideoAttachmentModel
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.features.profile.models.YourProfileFragmentModel
import com.syrino.android.features.profile.screens.*
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil
import coursework.RunnableTask
import events.NavigationStep
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import tasks.PendingTask

class ActionDispatcherTest : OnMainActivity() {
    /**
     * Counts callbacks fired by the actions. JUnit makes a new instance for each test, so the
     * count starts at 0 in each.
     */
    private var ran = 0

    /**
     * Runs the action on the receiver and returns that receiver, so the assertions can read what
     * the action changed.
     */
    private fun <T : Any> T.on(action: Int): T = also { ActionDispatcher(it, action).run() }
    /**
     * Robolectric removes the intent it returns, so each call sees only activities started since
     * the previous call, or null when none was started.
     */
    private fun startedUrl(): String? = shadowOf(activity).nextStartedActivity?.dataString
    /**
     * Idles the main looper first, so posted fragment transactions finish before the current
     * fragment is read.
     */
    private fun shown() = idleMainLooper().let { FragmentNavigator.currentFragment }

    @Test
    fun linksGoToTheirHandlerElseOpen() {
        // With onClick set, action 0 calls it and starts no activity.
        PlanLinkAttachmentDefaultComponent(PlanLinkAttachmentModel(LinkAttachment("https://e.org/a")).apply { onClick = { ran++ } }).on(0)
        assertTrue(ran == 1 && startedUrl() == null)
        // A small component with no handler of its own opens the link's URL.
        PlanLinkAttachmentSmallComponent(PlanLinkAttachmentModel(LinkAttachment("https://e.org/b"))).on(1)
        assertEquals("https://e.org/b", startedUrl())
        // Action 14 opens the event's external link.
        EventPassData(externalEventLink = "https://e.org/c").on(14)
        assertEquals("https://e.org/c", startedUrl())
    }

    @Test
    fun promptCardsMoveOn() {
        LargeIntroPromptCard(activity).on(2)
        assertTrue(shown() is AddIntroFragment)
        // Action 9 sets the card's transitionView.
        val notification = LargeNotificationPromptCard(activity).on(9)
        // Action 16 clears the suggested members and is expected to move on to
        // ProfileEditFragment.
        val segment = LargeSegmentPromptCard(FeedData()).apply { completeSuggestedMembersModel.items += Avatar(1, "Al", "") }.on(16)
        assertTrue(notification.transitionView != null && segment.completeSuggestedMembersModel.items.isEmpty() && shown() is ProfileEditFragment)
    }

    @Test
    fun modelsTakeTheirNewState() {
        // onRemoveAttachment (action 11) and onWebViewWindowLoaded (action 28) each add one to
        // ran, so 2 are expected.
        VideoAttachmentModel().apply { onRemoveAttachment = Runnable { ran++ } }.on(11)
        val profile = YourProfileFragmentModel().on(12)
        // Action 15 is expected to empty the items list.
        val move = MovePostFragmentModel(5).apply { items += "x" }.on(15)
        val status = VideoStatus(3).on(22)
        ArticleComposite(ArticleModel("https://e.org").apply { onWebViewWindowLoaded = MNAction { ran++ } }).on(28)
        val draft = DraftQuickPost().apply { title = "Draft" }.on(26)
        assertTrue(profile.supplementalDataState == SupplementalDataState.Success && move.items.isEmpty() && status.isComplete && ran == 2)
        // Action 26 is expected to have stored the draft's title in shared preferences under the
        // draft post key.
        assertTrue("Draft" in SharedPrefUtil.getString(SharedPrefsConfig.getDraftPostKey(draft.items.isNotEmpty())))
    }

    @Test
    fun carriedStepsRun() {
        // Each of the five carried steps adds one to ran, so 5 proves that each step ran exactly
        // once. RunnableTask is dispatched with -1.
        NavigationStep { ran++ }.on(19)
        ThunkAction { ran++ }.on(21)
        VoidFunction { ran++ }.on(23)
        PendingTask { ran++ }.on(27)
        RunnableTask { ran++ }.on(-1)
        assertEquals(5, ran)
    }
}
