/*
 * Covers UiActionRunner, which takes a target object and a case number and applies the UI change
 * that case selects. Robolectric lets fragments, components and view bindings be built without a
 * device. Where needed, a test first puts the target in the opposite state, then runs one case and
 * asserts the change. The runnable cases instead just run the callback wrapper they are given.
 */
package app.actions3

import android.view.LayoutInflater
import android.view.View
import app.callbacks.dispatch.CallbackAction
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.fancyspinner.FancySpinnerState
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.FeedData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.data.models.User
import com.syrino.android.databinding.ViewImageDialogBinding
import com.syrino.android.features.chat.fragments.ConversationCallback
import com.syrino.android.features.chat.fragments.ConversationMemberFragment
import com.syrino.android.features.feed.cards.prompt.advertisement.AdvertisementPromptComponent
import com.syrino.android.features.feed.components.coursework.CourseworkCompositeModel
import com.syrino.android.features.feed.cards.prompt.advertisement.AdvertisementPromptModel
import com.syrino.android.features.feed.models.AdvertisementCard
import com.syrino.android.features.feed.query.FeedQueryOption
import com.syrino.android.features.feed.query.SpaceFeedQuery
import com.syrino.android.features.feed.screens.FeedQueryFragment
import com.syrino.android.features.feed.screens.PostRunnable
import com.syrino.android.features.live.views.fragments.InviteSpeakerFragment
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalPrivateScreeningQuestionsFragmentModel
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragment
import com.syrino.android.features.onboarding.internal.screens.InternalPlanSelectionFragment
import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.features.welcomechecklist.components.WelcomeDetailComponent
import com.syrino.android.features.welcomechecklist.components.WelcomeDetailModel
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemModel
import com.syrino.android.ui.dialogs.DialogRunnable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UiActionRunnerTest {
    /**
     * Counts how many callback wrappers the runnable cases reached.
     */
    private var ran = 0
    /**
     * Builds a runner for one case and runs it right away. Tests assert straight after, with no
     * waiting.
     */
    private fun run(obj: Any, type: Int) = UiActionRunner(obj, type).run()

    @Test
    fun case1EnablesSubmittingWhenAllIsAnswered() {
        val model = ExternalPrivateScreeningQuestionsFragmentModel(WebFragment())
        // The submit button is disabled first so case 1 can be seen to enable it again for this
        // freshly built model.
        model.submitButton.markEnabled(false)
        run(model, 1)
        assertTrue(model.submitButton.isEnabled)
    }

    @Test
    fun case2MarksTheWebScreenClosing() {
        val fragment = WebFragment()
        // Case 2 sets isClosing on the WebFragment.
        run(fragment, 2)
        assertTrue(fragment.isClosing)
    }

    @Test
    fun case3HidesTheWelcomeDetailForGood() {
        val component = WelcomeDetailComponent(WelcomeDetailModel())
        // Case 3 hides the detail and also clears the current user's
        // shouldShowWelcomeChecklistDetail, so it stays hidden from then on.
        run(component, 3)
        assertFalse(component.model.isVisible || User.current().shouldShowWelcomeChecklistDetail)
    }

    @Test
    fun case5CompletesTheChecklistItem() {
        val component = ChecklistItemComponent(ChecklistItemModel())
        // Case 5 marks the item behind the component complete.
        run(component, 5)
        assertTrue(component.model.item.isComplete)
    }

    @Test
    fun scrollCasesGiveTheTouchesBack() {
        val ad = AdvertisementPromptComponent(AdvertisementPromptModel(AdvertisementCard(FeedData())))
        // Both intercepts are switched off first. Case 6 makes the feed host intercept scrolling
        // again, and case 10 turns the plan screen's body touch intercept back on.
        ad.model.feedHost.toggleHostScrollIntercept(false)
        run(ad, 6)
        val plans = InternalPlanSelectionFragment().also { it.toggleBodyTouchIntercept(false) }
        run(plans, 10)
        assertTrue(ad.model.feedHost.interceptsScroll && plans.bodyTouchIntercept)
    }

    @Test
    fun case8ChecksTheSpinner() {
        val fragment = InternalNonpaidPlanBuyFragment()
        // Case 8 puts the spinner in the CHECKED state.
        run(fragment, 8)
        assertEquals(FancySpinnerState.CHECKED, fragment.spinnerComponent.model.state)
    }

    @Test
    fun case12ShowsThePresenceBar() {
        // The presence bar is made gone first so case 12 visibly shows it.
        val fragment = ConversationMemberFragment().also { it.presenceBar.model.gone() }
        run(fragment, 12)
        assertTrue(fragment.presenceBar.model.isVisible)
    }

    @Test
    fun runnableCasesRunTheirObject() {
        // Cases 13, 14, 19 and 20 each run a different wrapper: a CallbackAction around an
        // MNAction, a ConversationCallback, a PostRunnable and a DialogRunnable. ran must end at
        // 4.
        run(CallbackAction(CourseworkCompositeModel(CourseContentTinyData()), false, MNAction { ran++ }), 13)
        run(ConversationCallback { ran++ }, 14)
        run(PostRunnable { ran++ }, 19)
        run(DialogRunnable { ran++ }, 20)
        assertEquals(4, ran)
    }

    @Test
    fun case15BuildsTheFilterAndSortGroups() {
        val space = FlexSpaceImpl(SpaceData(id = 6))
        // Space 6 gets one filter and two sorts, and the query asks for "recent". Case 15 builds
        // one checkbox per filter and checks the second sort box, the one whose option is
        // "recent".
        space.feedFeature.feedFilters += FeedQueryOption("new", "New")
        space.feedFeature.feedSorts += listOf(FeedQueryOption("top", "Top"), FeedQueryOption("recent", "Recent"))
        val fragment = FeedQueryFragment().also { it.feedSource = space; it.query = SpaceFeedQuery(6).apply { sorting = "recent" } }
        run(fragment, 15)
        assertEquals(1, fragment.filterCbGroup!!.components.size)
        assertTrue(fragment.sortingCbGroup!!.components[1].model.isChecked)
    }

    @Test
    fun case21HidesTheImageSpinner() {
        // Case 21 takes a binding inflated straight from the application context and sets its
        // spinner to GONE.
        val binding = ViewImageDialogBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        run(binding, 21)
        assertEquals(View.GONE, binding.spinner.visibility)
    }

    @Test
    fun searchCasesCloseTheSearchBar() {
        // The secondary right header button starts gone. Case 22 shows it again and hides the
        // invite screen's search bar. Case 24 hides the participants screen's search bar.
        val invite = InviteSpeakerFragment().also { it.headerBar.model.toggleSecondaryRightGone() }
        run(invite, 22)
        val participants = LiveSpaceParticipantsFragment()
        run(participants, 24)
        assertFalse(invite.headerBar.model.isSecondaryRightGone || invite.searchBar.model.isVisible || participants.searchBar.model.isVisible)
    }
}
