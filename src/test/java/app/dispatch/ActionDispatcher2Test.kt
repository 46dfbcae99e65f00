/*
 * Exercises ActionDispatcher2, built from a target and an action id, which runs that action when
 * acceptThrows is given an optional value. The base activity runs a fake server, so network-backed
 * actions are tested by loading canned answers with server.put and then waiting in until for the
 * expected state. Helpers keep each test short: run builds and fires one dispatcher, and
 * strategyRunsOut checks that a step ends the sign-in flow. answer reads an assistant screen's
 * text. got and consumer catch whatever an action hands back.
 */
package app.dispatch

import android.Manifest
import android.view.View
import android.widget.*
import androidx.fragment.app.Fragment
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.fancyspinner.*
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.*
import com.syrino.android.data.models.*
import com.syrino.android.features.about.screens.*
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.ai.screens.*
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.shared.*
import com.syrino.android.features.flexspaces.fragments.FlexSpaceCollectionFragment
import com.syrino.android.features.onboarding.external.component.*
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.*
import com.syrino.android.features.onboarding.external.screens.authentication.signin.ExternalSignInFragment
import com.syrino.android.features.onboarding.external.screens.authentication.signup.*
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.search.viewmodel.SearchFragmentModel
import com.syrino.android.features.settings.components.SettingsSwitchModel
import com.syrino.android.features.settings.fragments.*
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.NavigationButtonModel
import kotlinx.coroutines.delay
import org.junit.Test
import org.junit.Assert.*
import org.robolectric.Shadows.shadowOf

class ActionDispatcher2Test : OnMainActivity(serving = true) {
    private var got: Any? = null
    private val consumer = MNConsumer<Any?> { got = it }

    /**
     * value defaults to null because many ids act on their target alone.
     */
    private fun run(target: Any?, id: Int, value: Any? = null) = ActionDispatcher2(target, id).acceptThrows(value)
    /**
     * Rechecks done every 5 ms, with delay suspending between checks inside
     * ChatBackend.awaitOnMain so main-thread work can move on.
     */
    private fun until(done: () -> Boolean) = ChatBackend.awaitOnMain { while (!done()) delay(5) }
    private fun strategyRunsOut(step: () -> Unit) {
        // clearStack starts the step from a known single strategy, and afterwards no strategy may
        // remain.
        BelroVo.navigator.beginStrategy(BelroVoStrategy.SIGN_IN, clearStack = true)
        step()
        assertFalse(BelroVo.navigator.hasStrategy())
    }
    /**
     * The assistant screens' root view is a TextView holding the latest answer.
     */
    private fun answer(fragment: Fragment) = (fragment.view as TextView).text.toString()

    @Test
    fun aboutScreensLoadTheirBundlesAndHostsForTheConsumer() {
        // Canned bundle 7 for id 0; the consumer should then get a one-element list.
        server.put("bundles/7", """{"id": 7}""")
        run(AboutFlexSpaceFragment(), 0, consumer)
        until { (got as List<*>?)?.size == 1 }
        // got is reset so the second wait cannot pass on the first list.
        got = null
        server.put("spaces/${Network.current().id}/members/3", """{"id": 3}""")
        run(AboutNetworkFragment(), 1, consumer)
        until { (got as List<*>?)?.size == 1 }
    }

    @Test
    fun theAboutMeButtonWritesTheIntroductionFromTheAnswersOnce() {
        // shown puts the fragment on screen so its components have views to click.
        val fragment = shown(AboutMeSuggestionFragment.create(AboutMeQuestions(mapOf("job" to "Your job?"))))
        fragment.answerComponents[0].model.inputText = MNString.fromString("Baker")
        // A real click on the button view rather than a dispatcher call. It should mark the screen
        // generating and the button busy, and the introduction should become the answer, Baker.
        fragment.buttonComponent.rootView.findViewById<View>(com.syrino.android.R.id.button).performClick()
        assertTrue(fragment.isGenerating && fragment.buttonComponent.model.isBusy)
        until { User.current().introductionText == "Baker" }
    }

    @Test
    fun anEventCardTakesTheNewPost() {
        val card = EventCard(EventData())
        val post = EventData()
        // Id 3 puts the given post object into the card's feed data.
        run(card, 3, post)
        assertSame(post, card.feedData.post)
    }

    @Test
    fun theAssistantScreensShowItsAnswers() {
        // Each assistant screen gets the input Hi. Id 4 expects Hi back, id 5 with an item count
        // of 2 expects two lines, and id 6 expects Yes.
        val free = shown(AiChatCompletionFragment()).apply { userInputModel.inputText = MNString.fromString("Hi") }
        run(free, 4)
        until { answer(free) == "Hi" }
        val items = shown(AiChatCompletionItemsFragment()).apply { userInputModel.inputText = MNString.fromString("Hi") }
        items.itemCountInputModel.inputText = MNString.fromString("2")
        run(items, 5)
        until { answer(items) == "Hi\nHi" }
        val yesNo = shown(AiChatCompletionYesNoFragment()).apply { userInputModel.inputText = MNString.fromString("Hi") }
        run(yesNo, 6)
        until { answer(yesNo) == "Yes" }
    }

    @Test
    fun aFeedOrCollectionStopsRefreshing() {
        // The feed needs a view before its recycler can be toggled; ids 7 and 9 must both end
        // refreshing.
        val feed = FeedComposite(FeedModel()).apply { createView(FrameLayout(activity)) }
        feed.recyclerComponent.toggleRecyclerRefreshing(true)
        run(feed, 7)
        assertFalse(feed.recyclerComponent.isRecyclerRefreshing)
        val collection = shown(FlexSpaceCollectionFragment())
        collection.recyclerComponent.toggleRecyclerRefreshing(true)
        run(collection, 9)
        assertFalse(collection.recyclerComponent.isRecyclerRefreshing)
    }

    @Test
    fun theFooterButtonShowsWhenAsked() {
        val footer = BelroVoFooterComponent(BelroVoFooterModel()).apply { createView(FrameLayout(activity)) }
        // Hidden first so that id 8 with true is seen making the action button layout visible.
        footer.binding.actionButtonLayout.visibility = View.GONE
        run(footer, 8, true)
        assertEquals(View.VISIBLE, footer.binding.actionButtonLayout.visibility)
    }

    @Test
    fun theSortBadgeGoesToItsHandler() {
        val fragment = SearchFragment()
        fragment.searchViewModel.onSortClickedHandler = MNConsumer { got = it }
        // A real badge from the view model; id 10 must pass that same instance to the sort
        // handler.
        val badge: BadgeModel = fragment.searchViewModel.createBadges().first()
        run(fragment, 10, badge)
        assertSame(badge, got)
    }

    @Test
    fun theActionsShowInADialog() {
        // Id 11 takes the action list itself as target and shows a dialog with one action.
        run(arrayListOf(ActionWithTitle(MNString.fromString("Copy"))), 11)
        assertEquals(1, shownDialog()!!.actions.size)
    }

    @Test
    fun aSuggestionBecomesTheSearchTerm() {
        val model = SearchFragmentModel(null)
        // Id 12 makes the given suggestion the search bar's term.
        run(model, 12, "cats")
        assertEquals("cats", model.searchBarModel.searchTerm)
    }

    @Test
    fun onboardingStepsGoForward() {
        val handler = SettingsAccountFragment()
        // Ids 13 and 15 must each finish the sign-in strategy.
        strategyRunsOut { run(ExternalAlertNetworkListSentFragmentModel(handler), 13) }
        strategyRunsOut { run(ExternalNetworkCategoryFragmentModel(handler), 15) }
        // With no strategy left, id 18 is expected to start MEMBERSHIP_STATUS.
        run(ExternalNonpaidPlanBuyFragmentModel(handler), 18)
        assertEquals(BelroVoStrategy.MEMBERSHIP_STATUS, BelroVo.navigator.currentStrategy.type)
    }

    @Test
    fun withNoCategoryChosenTheNextButtonSkips() {
        val fragment = shown(ExternalNetworkCategoryFragment())
        // A category is listed but none is chosen, so id 14 should set the next button text to
        // Skip.
        fragment.viewModel.categories += SelectableCategory(SelectableCategoryData(1, "Art"))
        run(fragment, 14)
        assertEquals("Skip", fragment.viewModel.footerModel!!.nextButtonText.get())
    }

    @Test
    fun theListPromptFooterLeavesAndComesBack() {
        val fragment = shown(ExternalNetworkListPromptFragment())
        // true detaches the footer's root view from its parent, and false puts it back.
        run(fragment, 16, true)
        assertNull(fragment.footerComponent.rootView.parent)
        run(fragment, 16, false)
        assertNotNull(fragment.footerComponent.rootView.parent)
    }

    @Test
    fun aFailedContinueLetsTheNextButtonBeTappedAgain() {
        // Marked busy first, so id 17 with an error is seen freeing the next button.
        val footer = BelroVoFooterModel().apply { markNextButtonBusy() }
        run(footer, 17, CommandError("The server is down"))
        assertFalse(footer.isNextButtonBusy)
    }

    @Test
    fun theCurtainSpinnerTurnsToACheck() {
        val fragment = shown(ExternalRaiseCurtainFragment())
        // Id 19 turns the fancy spinner's state to CHECKED.
        run(fragment, 19)
        assertEquals(FancySpinnerState.CHECKED, (fragment.spinnerComponent.model as FancySpinnerModel).state)
    }

    @Test
    fun sharingTheLocationAsksForThePermission() {
        // Id 20 should ask the activity for fine location.
        run(shown(ExternalShareLocationFragment()), 20)
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), asked)
    }

    @Test
    fun signingBackInRestartsTheApp() {
        // Id 21 should start MainActivity.
        run(shown(ExternalSignBackInFragment()), 21)
        val intent = shadowOf(activity.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
    }

    @Test
    fun theKeyboardHidesTheFormsNotes() {
        val signIn = shown(ExternalSignInFragment())
        // With true, ids 22 and 23 hide the sign-in container and the sign-up informer.
        run(signIn, 22, true)
        assertFalse(signIn.containerComponent!!.model.isVisible)
        val signUp = shown(ExternalSignUpFragment())
        run(signUp, 23, true)
        assertFalse(signUp.informerContainer.model.isVisible)
    }

    @Test
    fun signingUpChecksTheFieldsFirst() {
        val model = ExternalSignUpFragmentModel(SettingsAccountFragment())
        // With the fields left empty, id 24 should flag the first name field as errored.
        run(model, 24)
        assertTrue(model.firstNameEdit.hasError)
    }

    @Test
    fun tappingASettingsTitleLeavesTheScreen() {
        // An anonymous subclass is enough; idle lets the navigation away from it finish before the
        // check.
        val fragment = shown(object : BaseSettingsFragment() {})
        run(fragment, 25)
        idle()
        assertNotSame(fragment, FragmentNavigator.currentFragment)
    }

    @Test
    fun migratingSubscriptionsKeepsTheButtonBusyUntilTheAnswer() {
        val button = ButtonModel()
        // Id 26 makes the button busy at once, and it should go idle once the answer arrives.
        run(MigrationAuthorizationPopup.create(true), 26, button)
        assertTrue(button.isBusy)
        until { !button.isBusy }
    }

    @Test
    fun synchronizingEndsWithTheButtonIdle() {
        val button = NavigationButtonModel()
        // Id 27 should likewise end with the navigation button no longer busy.
        run(shown(SettingsAccountFragment()), 27, button)
        until { !button.isBusy }
    }

    @Test
    fun aGifAutoplayChangeThatCannotBeSavedIsUndone() {
        // No target is needed. The flag is on right after the call and is expected to go back off
        // once the save's answer arrives.
        run(null, 28, SettingsSwitchModel(toggled = true))
        assertTrue(User.current().isGifAutoplayEnabled)
        until { !User.current().isGifAutoplayEnabled }
    }
}
