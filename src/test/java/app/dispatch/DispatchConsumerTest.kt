/*
 * Checks DispatchConsumer, whose constructor takes a target, an argument and a case index, and
 * whose accept receives one value that the chosen case applies. Each test builds the objects one
 * case works on, delivers a value, then reads the result from the target, the argument or the
 * shared `capture` consumer, which keeps the last value given to it. `action` sets `ran`, so tests
 * can see whether a case also called its callback. Cases that finish a page complete a
 * CompletableDeferred, which is read back with getCompleted.
 */
package app.dispatch

import androidx.recyclerview.widget.RecyclerView
import app.belrovo.NetworkJoinConsumer
import app.deferred.DeferredCompleter
import app.navigation.PendingNavigation
import app.ui.actions.ListDataHandler
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.*
import com.syrino.android.data.models.LogcatEntry
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.feed.models.*
import com.syrino.android.features.feed.navigation.PostNavigationBuilder
import com.syrino.android.features.feed.shared.*
import com.syrino.android.features.flexspaces.fragments.FlexSpaceCollectionFragment
import com.syrino.android.features.gamification.managers.ReceivedGiftsPageableModel
import com.syrino.android.features.onboarding.external.component.BelroVoFooterModel
import com.syrino.android.features.onboarding.external.data.ExternalNetworkRegistration
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.screens.*
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalNetworkJoinSignUpFragmentModel
import com.syrino.android.features.payments.data.SettingsPurchase
import com.syrino.android.features.settings.adapters.SettingsPurchaseListItemAdapter
import com.syrino.android.features.settings.components.SettingsEditModel
import com.syrino.android.features.settings.fragments.SettingsNotificationsListFragment
import com.syrino.android.ui.components.*
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DispatchConsumerTest : OnMainActivity() {
    private var ran = false
    private val action = MNAction { ran = true }
    private var got: Any? = null
    /**
     * Holds only the most recent value passed in, so each test reads `got` after the one accept it
     * cares about.
     */
    private val capture = MNConsumer<Any?> { got = it }
    /**
     * A settings fragment is used as the handler for the fragment models built below.
     */
    private val handler = SettingsNotificationsListFragment()

    /**
     * Builds a fresh consumer for each call, so no state carries over between calls except through
     * the objects passed in.
     */
    private fun accept(target: Any?, arg: Any?, index: Int, o: Any?) = DispatchConsumer(target, arg, index).accept(o)

    @Test
    fun case1PutsTheEventOnItsCard() {
        val card = EventCard(FeedData(post = EventData()))
        // Case 1 runs the action and copies the delivered event onto the card.
        accept(card, action, 1, EventData(location = "Hall"))
        assertTrue(ran && card.event.location == "Hall")
    }

    @Test
    fun case2And23CompleteTheirPages() {
        val feed = CompletableDeferred<Any?>()
        // Case 2 takes an empty list and completes the feed's deferred as a success with 0 items
        // and no further page.
        accept(FeedInstance(1), feed, 2, emptyList<Any?>())
        val gifts = ReceivedGiftsPageableModel()
        val page = CompletableDeferred<Any?>()
        // Case 23 adds the one gift to the model's items and reports a success with 1 item and no
        // further page.
        accept(gifts, page, 23, ListData<Any?>(mutableListOf("g")))
        assertEquals(PageLoadResult.Success(0, false), feed.getCompleted())
        assertEquals(PageLoadResult.Success(1, false) to listOf("g"), page.getCompleted() to gifts.items.toList())
    }

    @Test
    fun case3UpdatesThePoll() {
        val card = PollCard(FeedData())
        // Case 3 copies the delivered post onto the poll card, so its title becomes "Lunch?".
        accept(card, BackendRequest { }, 3, PostData(title = "Lunch?"))
        assertEquals("Lunch?", card.post.title)
    }

    @Test
    fun cases4And5TakeTheCheers() {
        val cheer = CheerData()
        // Case 4 copies id and createdAt into the existing cheer object instead of replacing it.
        accept(cheer, action, 4, CheerData(id = 9, createdAt = "now"))
        // Case 5 passes the loaded list of cheers on to the consumer.
        accept(PostCard.CheerLoader(PostCard(FeedData())), capture, 5, ListData<Any?>(mutableListOf(cheer)))
        assertTrue(ran && cheer.id == 9L && cheer.createdAt == "now" && got == listOf(cheer))
    }

    @Test
    fun case6JoinsTheLogLines() {
        // Case 6 puts a newline after each entry's message, so "a" and "b" become "a\nb\n".
        accept(capture, StringBuilder(), 6, listOf(LogcatEntry(0, 3, "t", "a"), LogcatEntry(0, 3, "t", "b")))
        assertEquals("a\nb\n", got)
    }

    @Test
    fun case7NavigatesWithTheCard() {
        val builder = PostNavigationBuilder(1)
        val card = PostCard(FeedData())
        // The pending navigation checks that the builder already holds this exact card when it
        // runs, so case 7 must set the card before navigating.
        accept(builder, PendingNavigation { ran = builder.postCard === card }, 7, card)
        assertTrue(ran)
    }

    @Test
    fun cases8And9RefreshTheirLists() {
        var changes = 0
        val observer = object : RecyclerView.AdapterDataObserver() { override fun onChanged() { changes++ } }
        val feed = FeedComposite(FeedModel()).also { it.componentAdapter.registerAdapterDataObserver(observer) }
        // Cases 8 and 9 each make one onChanged call on their list's adapter, two in total.
        accept(RecyclerComponent(RecyclerModel()), feed, 8, null)
        val collection = FlexSpaceCollectionFragment().also { it.getComponentAdapter().registerAdapterDataObserver(observer) }
        accept(RecyclerComponent(RecyclerModel()), collection, 9, null)
        assertEquals(2, changes)
    }

    @Test
    fun cases10And11CompleteACollectionPage() {
        val fragment = FlexSpaceCollectionFragment()
        val (loaded, failed) = CompletableDeferred<Any>() to CompletableDeferred<Any>()
        val page = ListData<Any?>(mutableListOf("a"))
        // Case 10 completes the deferred with the page and also adds its items to the fragment's
        // adapter.
        accept(ListDataHandler(fragment), DeferredCompleter(loaded, 22), 10, page)
        assertEquals(SimpleResult.Success(page) to listOf("a"), loaded.getCompleted() to fragment.getComponentAdapter().items)
        val error = CommandError("failed", status = 500)
        // Case 11 completes the deferred with a failure that carries the delivered error.
        accept(DeferredCompleter(failed, 23), fragment, 11, error)
        assertEquals(SimpleResult.Failure(error), failed.getCompleted())
    }

    @Test
    fun case13KeepsTheLatestCategories() {
        val registration = ExternalNetworkRegistration()
        // Each call replaces the categories instead of adding to them, so two one-category
        // payloads still leave one category.
        for (name in listOf("Art", "Music")) accept(registration, action, 13, OnboardingData(listOf(SelectableCategoryData(1, name))))
        assertTrue(ran && registration.categories.size == 1)
    }

    @Test
    fun case15FlagsAnInvalidEmail() {
        val model = ExternalNetworkListPromptFragmentModel(handler)
        model.emailInput.inputText = MNString.fromString("not-an-email")
        // Case 15 checks the typed email and marks the input with an error when the email is not
        // valid.
        accept(model, handler, 15, null)
        assertTrue(model.emailInput.hasError)
    }

    @Test
    fun case16NamesTheNetworkBeingCreated() {
        val footer = BelroVoFooterModel()
        val model = ExternalNetworkNameFragmentModel(handler)
        model.nameInput.inputText = MNString.fromString("Makers")
        // Case 16 makes the footer's next button busy and copies the typed name into the network
        // registration.
        accept(footer, model, 16, null)
        assertTrue(footer.isNextButtonBusy && BelroVo.networkRegistration.name == "Makers")
    }

    @Test
    fun case22MarksThePurchaseBusy() {
        val button = NavigationButtonComponent(NavigationButtonModel())
        // Case 22 marks the row's button busy for the chosen purchase.
        accept(SettingsPurchaseListItemAdapter.BodyAdapter.BodyViewHolder(button), SettingsPurchase(3), 22, null)
        assertTrue(button.model.isBusy)
    }

    @Test
    fun case24ReadiesTheCreateButtonAgain() {
        val model = ExternalNetworkJoinSignUpFragmentModel(handler)
        model.createAccountButtonModel.apply { markBusy(); markEnabled(false) }
        // Case 24 takes the error and gives back a create button that is enabled and not busy.
        accept(model, NetworkJoinConsumer(model, 0), 24, CommandError("taken", status = 422))
        assertTrue(model.createAccountButtonModel.isEnabled && !model.createAccountButtonModel.isBusy)
    }

    @Test
    fun case25IdlesThenHandsOnTheResult() {
        val model = SettingsEditModel().also { it.markBusy() }
        // Case 25 frees the busy model and then hands the result on.
        accept(model, capture, 25, true)
        assertTrue(!model.isBusy && got == true)
    }

    @Test
    fun case26EnablesTheButtonWithTheCheckbox() {
        val button = LegacyButtonComponent(LegacyButtonModel())
        button.model.markEnabled(false)
        // Case 26 enables the button when the checkbox is checked.
        accept(button, CheckBoxComponent(CheckBoxModel().toggleChecked(true)), 26, null)
        assertTrue(button.model.isEnabled)
    }

    @Test
    fun case27HandsOnTheSettingsPage() {
        val fragment = SettingsNotificationsListFragment()
        // Case 27 copies hasMore onto the fragment and passes the items on as an ArrayList.
        accept(fragment, capture, 27, ListData<Any?>(mutableListOf("s"), hasMore = true))
        assertTrue(fragment.hasMoreItems && got == arrayListOf("s"))
    }

    @Test
    fun otherIndexesSendTheRequestOrIdleTheButton() {
        // With index 29 and a true value, the request held as target is sent.
        accept(BackendRequest { ran = true }, null, 29, true)
        assertTrue(ran)
        val button = LegacyButtonModel().also { it.markBusy() }
        // With index 29 and a false value, the busy button passed as argument is freed.
        accept(null, button, 29, false)
        assertFalse(button.isBusy)
    }
}
