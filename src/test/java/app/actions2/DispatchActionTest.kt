/*
 * Exercises DispatchAction, which takes a secondary object, a primary object and a numeric type,
 * and picks its behaviour from the type. Each test covers one type or a group of types. It builds
 * the two objects, dispatches through the run helper, then asserts on the objects or on shared
 * registries such as Conversations, Feed, BelroVo's navigator and FragmentNavigator. The action
 * and consumer fields fill ran and got, so tests read those to see whether a callback fired and
 * with what. Where the effect lands later, until polls for it instead of asserting at once.
 */
package app.actions2

import androidx.fragment.app.Fragment
import debounce.DebouncerCallback
import com.syrino.android.app.callbacks.*
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.events.EventBus
import com.syrino.android.app.models.spaces.api.*
import com.syrino.android.app.models.spaces.features.BaseFeedImpl
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.*
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.chat.data.*
import com.syrino.android.features.chat.fragments.*
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.detail.comments.components.*
import com.syrino.android.features.events.screens.RsvpMembersList
import com.syrino.android.features.feed.models.*
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.flexspaces.data.pusher.UserJoinedSpaceEventData
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.flexspaces.presenters.network.pusher.events.FlexSpacePusherEventListener
import com.syrino.android.features.indicators.data.NewCourseworkEventData
import com.syrino.android.features.indicators.presenters.network.pusher.events.CoursesPusherEventListener
import com.syrino.android.features.invite.screens.InviteContactsFragment
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.views.dialogs.ReadyToGoDialog
import com.syrino.android.features.media.progress.ProgressBarModel
import com.syrino.android.features.onboarding.external.component.BelroVoFooterModel
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.*
import com.syrino.android.features.onboarding.external.screens.authentication.signin.ExternalSignInFragmentModel
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel
import com.syrino.android.features.onboarding.external.screens.searchnetwork.ExternalNetworkSearchFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.questions.*
import com.syrino.android.features.payments.screens.ExpiredSubscriptionPopup
import com.syrino.android.features.search.SearchResults
import com.syrino.android.features.search.viewmodel.SearchFragmentModel
import com.syrino.android.features.settings.fragments.*
import com.syrino.android.features.web3.screens.ExternalWalletConfirmationModel
import com.syrino.android.ui.components.PlaceholderComponent
import kotlinx.coroutines.*
import org.junit.Test
import org.junit.Assert.*
import java.time.Instant

class DispatchActionTest : OnMainActivity(serving = true) {
    /**
     * One SettingsAccountFragment, shared as the owner handed to the onboarding models and as a
     * plain argument in the type 5 and type 8 dispatches.
     */
    private val handler = SettingsAccountFragment()
    /**
     * ran counts runs of action and got keeps the last value stored by consumer or an inline
     * action. JUnit 4 makes a new test instance per method, so both start at 0 and null in every
     * test.
     */
    private var ran = 0
    private val action = MNAction { ran++ }
    private var got: Any? = null
    private val consumer = MNConsumer<Any?> { got = it }

    /**
     * Arguments go in DispatchAction's constructor order: secondary first, then primary, then
     * type.
     */
    private fun run(secondary: Any?, primary: Any?, type: Int) = DispatchAction(secondary, primary, type).runThrows()
    /**
     * Loops inside the block given to ChatBackend.awaitOnMain, sleeping 5 ms between checks, until
     * done returns true. A condition that never holds keeps it looping.
     */
    private fun until(done: () -> Boolean) = ChatBackend.awaitOnMain { while (!done()) delay(5) }
    /**
     * Begins a SIGN_IN strategy on a cleared stack, runs step, then requires the navigator to hold
     * no strategy. Passing means the dispatch moved past that only strategy.
     */
    private fun strategyRunsOut(step: () -> Unit) {
        BelroVo.navigator.beginStrategy(BelroVoStrategy.SIGN_IN, clearStack = true)
        step()
        assertFalse(BelroVo.navigator.hasStrategy())
    }
    /**
     * The button starts busy, so a test can see the dispatch put it back to idle.
     */
    private fun busy() = ButtonModel().apply { markBusy() }

    @Test
    fun aRemovedConversationIsGoneBeforeTheActionAndTheListUpdatesAfter() {
        // Type 23 with conversation 5 as secondary must remove it before the primary runs, so the
        // lookup inside the action finds nothing and stores "gone". Afterwards
        // Conversations.updates must have risen by exactly one.
        Conversations.registerConversation(Conversation(5, null))
        val updates = Conversations.updates.value
        run(Conversation(5, null), MNAction { got = Conversations.findConversationById(5) ?: "gone" }, 23)
        assertEquals("gone", got)
        assertEquals(updates + 1, Conversations.updates.value)
    }

    @Test
    fun theContactSearchMatchesNamesWhateverTheCase() {
        // Type 18 filters contactList by the bar's term. "ANN" only matches inside "Joanne", so
        // case is ignored and the adapter ends with one item.
        val fragment = InviteContactsFragment().apply { contactList = listOf(ContactBody("Joanne", "j@x.co"), ContactBody("Bob", "b@x.co")) }
        run(fragment, SearchBarModel().apply { setSearchTerm("ANN") }, 18)
        assertEquals(1, fragment.inviteContactsListAdapter.itemCount)
    }

    @Test
    fun signingOutSetsTheButtonIdle() {
        // Type 10 with SettingsDeleteAccountFragment and type 5 with SettingsAccountFragment both
        // end with the busy button idle. The test waits with until, not an immediate assert,
        // because the reset is not in place when run returns.
        val button = busy()
        run(SettingsDeleteAccountFragment(), button, 10)
        until { !button.isBusy }
        button.markBusy()
        run(handler, button, 5)
        until { !button.isBusy }
    }

    @Test
    fun aDebouncedCallRunsOnceUntilReset() {
        // Type 13 passes a DebouncerCallback to its work. The second call on the same debouncer
        // does not run, so ran is 1.
        val debouncer = MNDebouncer()
        val work = { _: DebouncerCallback -> ran++ }
        run(debouncer, work, 13)
        run(debouncer, work, 13)
        assertEquals(1, ran)
        // Type 14 on a fresh debouncer runs both plain lambdas, which takes ran from 1 to 3.
        val again = MNDebouncer()
        run(again, { ran++ }, 14)
        run(again, { ran++ }, 14)
        assertEquals(3, ran)
    }

    @Test
    fun theAboutMeScreenTakesTapsAgain() {
        // Type 0 clears the fragment's isGenerating flag and the button's busy state in the same
        // dispatch.
        val fragment = AboutMeSuggestionFragment().apply { isGenerating = true }
        val button = busy()
        run(fragment, button, 0)
        assertFalse(fragment.isGenerating || button.isBusy)
    }

    @Test
    fun onboardingStepsRunTheirActionThenGoForward() {
        // Types 21, 20 and 17 each run action once, so ran reaches 3, and each moves the navigator
        // past the strategy. Type 7 takes a footer as secondary, also ends the strategy, and
        // leaves the footer's next button idle.
        strategyRunsOut { run(action, ExternalPrivateScreeningQuestionsFragmentModel(handler), 21) }
        strategyRunsOut { run(action, ExternalPaidScreeningQuestionsFragmentModel(handler), 20) }
        strategyRunsOut { run(action, ExternalWalletConfirmationModel(handler), 17) }
        val footer = BelroVoFooterModel().apply { markNextButtonBusy() }
        strategyRunsOut { run(footer, ExternalNetworkNameFragmentModel(handler), 7) }
        assertEquals(3, ran)
        assertFalse(footer.isNextButtonBusy)
    }

    @Test
    fun theCategoryListReplacesThePlaceholder() {
        // With the fragment shown, type 6 replaces the placeholder with an
        // ExternalNetworkCategoryAdapter and turns swipe-to-refresh off.
        val fragment = shown(ExternalNetworkCategoryFragment())
        run(fragment, PlaceholderComponent(), 6)
        assertTrue(fragment.categoryRecycler.model.adapter is ExternalNetworkCategoryAdapter)
        assertFalse(fragment.categoryRecycler.model.swipeToRefreshEnabled)
    }

    @Test
    fun aJoinedSpaceHidesItsJoinButton() {
        // Type 2 on a shown FlexSpaceFragment for the current network's feed leaves the button
        // neither busy nor visible.
        val fragment = FlexSpaceFragment.createForSpace(Network.current().id, OwnableSpaceFeature.FEED, null, null, null, null)
        val button = busy()
        run(shown(fragment), button, 2)
        assertFalse(button.isBusy || button.isVisible)
    }

    @Test
    fun realtimeEventsGoOnTheListenersBus() {
        val bus = EventBus<Any>()
        // Unconfined runs the launched collector in this thread until it first suspends, so
        // collection has started before the first dispatch and emitted events are recorded in
        // order.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val events = mutableListOf<Any>()
        scope.launch { bus.events.collect { events += it } }
        // Types 3 and 16 each pass their event data unchanged onto the listener's bus.
        run(FlexSpacePusherEventListener(bus, scope), UserJoinedSpaceEventData(1, 2), 3)
        run(CoursesPusherEventListener(bus, scope), NewCourseworkEventData(1), 16)
        assertEquals(listOf(UserJoinedSpaceEventData(1, 2), NewCourseworkEventData(1)), events)
        // Cancelling the scope ends the collector so it does not outlive the test.
        scope.cancel()
    }

    @Test
    fun theReadyDialogHandsOnErrorsAndMeetings() {
        // Both consumers point at the same consumer field, so got shows what was handed on. Type
        // 27 passes the CommandError itself and type 28 the meeting data, both checked by
        // identity.
        val dialog = ReadyToGoDialog().apply { errorConsumer.value = consumer; meetingDataConsumer.value = consumer }
        val error = CommandError("The server is down")
        run(dialog, error, 27)
        assertSame(error, got)
        val meeting = ChimeMeetingData()
        run(dialog, meeting, 28)
        assertSame(meeting, got)
    }

    @Test
    fun acceptedPrivacyTermsLetThePopupClose() {
        val popup = StrictPrivacyPopup().apply { isProcessing = true }
        // The two-argument constructor with no type: after running, the popup may navigate and is
        // no longer processing.
        DispatchAction(busy(), popup).runThrows()
        assertTrue(popup.canNavigate && !popup.isProcessing)
    }

    @Test
    fun signingUpChecksTheFieldsFirst() {
        // Type 9 validates first: the empty first-name field gets an error and action is never
        // run, so ran stays 0.
        val model = ExternalSignUpFragmentModel(handler)
        run(model, action, 9)
        assertTrue(model.firstNameEdit.hasError)
        assertEquals(0, ran)
    }

    @Test
    fun aForgottenPasswordKeepsAValidEmail() {
        // Type 8 copies the valid email into BelroVo.userCredentials and makes FORGOT_PASSWORD the
        // current strategy.
        val model = ExternalSignInFragmentModel(handler).apply { emailModel.inputText = MNString.fromString("a@b.co") }
        run(model, handler, 8)
        assertEquals("a@b.co", BelroVo.userCredentials.email)
        assertEquals(BelroVoStrategy.FORGOT_PASSWORD, BelroVo.navigator.currentStrategy.type)
    }

    @Test
    fun theRsvpListFollowsThePickedInstance() {
        // Type 19 takes the card's instanceIndex of 2. The list adopts it, the consumer receives
        // it, and action runs once, giving [2, 2, 1].
        val list = RsvpMembersList().apply { card = EventCard(EventData()).apply { instanceIndex = 2 }; instanceConsumer = MNConsumer { got = it } }
        run(list, action, 19)
        assertEquals(listOf(2, 2, 1), listOf(list.instanceIndex, got, ran))
    }

    @Test
    fun searchesTakeANonBlankTerm() {
        // Type 15 hands the bar's term to the network search results as searchArgument.
        val networks = ExternalNetworkSearchFragmentModel(handler)
        run(SearchBarModel().apply { setSearchTerm("net") }, networks, 15)
        assertEquals("net", networks.searchResults.searchArgument)
        val search = SearchFragmentModel(5)
        // Type 4 writes the term and the model's space id 5, widened to Long, into the shared
        // SearchResults. The model's badge list ends with two badges.
        run(SearchBarModel().apply { setSearchTerm("cats") }, search, 4)
        assertEquals(listOf("cats", 5L, 2), listOf(SearchResults.searchTerm, SearchResults.spaceId, search.filterAndSortBadgeListModel.badges.size))
    }

    @Test
    fun anExpiredSpaceShowsItsPopupAfterTheAction() {
        // Type 22 with FlexSpace.EMPTY runs action first. Once idle() returns,
        // ExpiredSubscriptionPopup is the current fragment.
        run(action, FlexSpace.EMPTY, 22)
        idle()
        assertTrue(ran == 1 && FragmentNavigator.currentFragment is ExpiredSubscriptionPopup)
    }

    @Test
    fun aRemovedCardLeavesTheFeedBeforeTheAction() {
        val card = EventCard(EventData().apply { id = 9; spaceId = 4 })
        // The feed for space 4 is fetched before the card is stored. Type 1 must drop the card
        // before the primary action counts the cards, so the count is 0.
        Feed.instanceFor(4)
        Feed.storeCard(card, true)
        run(card, MNAction { got = Feed.instanceFor(4).cards.size }, 1)
        assertEquals(0, got)
    }

    @Test
    fun aVideoCommentsProgressIsEstimated() {
        // updatedAt is 10 s ago and the predicted completion is 10 s ahead, so 10 of 20 s have
        // passed, about 50%. The 5-point tolerance allows for time passing while the test runs.
        val now = Instant.now()
        val comment = Comment(CommentData(updatedAt = now.minusSeconds(10).toString(), predictedCompletionTime = now.plusSeconds(10).toString()))
        val progress = ProgressBarModel()
        run(progress, CommentComponent(CommentModel(comment)), 12)
        assertEquals(50.0, progress.currentProgress.toDouble(), 5.0)
    }

    @Test
    fun spacesGoToTheirConsumers() {
        // Type 24 hands the LiveSpace to the consumer and type 25 hands it the current Network,
        // both unchanged.
        val live = LiveSpace.getOrCreate(SpaceData(id = 3))
        run(consumer, live, 24)
        assertSame(live, got)
        run(consumer, Network.current(), 25)
        assertSame(Network.current(), got)
    }

    @Test
    fun aFeedKeepsTheNewestPostIds() {
        // Type 26 stores the given id list as the feed's remoteTopFeedIds.
        val feed = BaseFeedImpl(7)
        run(feed, listOf(3L), 26)
        assertEquals(listOf(3L), feed.remoteTopFeedIds)
    }

    @Test
    fun otherwiseTheConversationOpens() {
        // Type 99 has no case of its own. On a conversation detail fragment it leads to a
        // ThreadConversationDetailFragment for a conversation with rootConversationId 3. The test
        // polls because that navigation is not in place when run returns.
        val fragment = shown(object : BaseConversationDetailFragment() {})
        run(fragment, Conversation(-1, ConversationType.MESSAGE, rootConversationId = 3), 99)
        until { FragmentNavigator.currentFragment is ThreadConversationDetailFragment }
    }
}
