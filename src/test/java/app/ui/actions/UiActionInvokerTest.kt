/*
 * Checks how UiActionInvoker reacts to each numbered kind, given a target, an argument and a kind.
 * Each test builds real fragments, models or view models, runs one kind, and then checks the state
 * that kind should change. Shared fixtures are built when the class is constructed: the current
 * network, a do-nothing subscription handler, and an event bus whose events are collected into
 * sent. Web-related kinds first need a WebFragment on screen.
 */
package app.ui.actions

import android.provider.MediaStore
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.events.EventBus
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToCreateFlexSpace
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.space.CustomLinkData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.data.json.user.InviteRequestUpdateData
import com.syrino.android.data.models.User
import com.syrino.android.features.badges.components.models.BadgeListItemModel
import com.syrino.android.features.content.shared.StackedAvatarModel
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import com.syrino.android.features.drawer.pages.SideEffect
import com.syrino.android.features.flexspaces.api.FlexSpaceCollection
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.gamification.data.GiftDefinitionData
import com.syrino.android.features.hashtags.models.HashtabModel
import com.syrino.android.features.hashtags.usecases.GetHighlightedHashtagsUseCase
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.profile.ExternalProfilePhotoFragmentModel
import com.syrino.android.features.search.HighlightedHashtags
import com.syrino.android.features.web3.components.WalletsListComposite
import com.syrino.android.features.web3.models.json.body.CreateWalletBody
import com.syrino.android.features.webui.WebJSHooks
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.subcomponent.title.RichGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import kotlinx.coroutines.*
import com.syrino.android.data.json.webui.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

class UiActionInvokerTest : OnMainActivity() {
    /**
     * Set up during construction, so AppSession.currentNetwork is network 7 before any test runs;
     * kind 8 expects the space id to come out as 7.
     */
    private val network = Network.from(NetworkData(7, "Seven")).also { AppSession.currentNetwork = it }
    /**
     * A handler with a null viewContext is enough for the models below to be built without a
     * screen.
     */
    private val handler = object : SubscriptionHandler { override val viewContext = null }
    private val bus = EventBus<Any>()
    private val sent = mutableListOf<Any>()
    /**
     * The Unconfined dispatcher starts the collector at once on the current thread, so it is
     * subscribed before any test emits. Every event the drawer posts on bus then ends up in sent.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined).also { it.launch { bus.events.collect { e -> sent += e } } }
    /**
     * The drawer is given bus, so anything it sends, such as the kind 12 navigation command, is
     * recorded in sent.
     */
    private val drawer = NavigationDrawerViewModel({ User(UserData()) }, { network }, FlexSpace.Companion, IndicatorsRepository, bus)

    @After
    fun stop() {
        // Cancels the collector so it does not outlive the test.
        scope.cancel()
    }

    /**
     * Every case goes through a new invoker with an Int kind; the kind 12 test builds its invoker
     * directly instead.
     */
    private fun run(target: Any?, argument: Any?, kind: Int): Any? = UiActionInvoker(target, argument, kind).invoke()

    /**
     * Builds a space fragment for space 7 that starts on the FEED feature, so the kind 0 test can
     * see the selection change.
     */
    private fun space() = FlexSpaceFragment.createForSpace(7, OwnableSpaceFeature.FEED, null, null, null, null)

    private fun web(): Pair<WebFragment, WebJSHooks> {
        // Showing the web UI commits a fragment transaction; idling the main looper lets it finish
        // before currentFragment is read.
        WebUiNavigator.inNetwork().show()
        ShadowLooper.idleMainLooper()
        val fragment = FragmentNavigator.currentFragment as WebFragment
        return fragment to WebJSHooks(fragment)
    }

    @Test
    fun kind0SelectsTheFeature() {
        val fragment = space()
        // Kind 0 takes the feature as its argument and should make it the fragment's selected
        // feature.
        run(fragment, OwnableSpaceFeature.EVENTS, 0)
        assertEquals(OwnableSpaceFeature.EVENTS, fragment.selectedFeature)
    }

    @Test
    fun kind1ShowsTheLiveSpace() {
        val fragment = space()
        val live = LiveSpaceImpl(SpaceData())
        // Kind 1 should put the very same live space instance into the header model.
        run(fragment, live, 1)
        assertSame(live, fragment.spaceHeaderComponent.model.onlineLiveSpace)
    }

    @Test
    fun kinds2And7HandOnTheirItem() {
        val got = mutableListOf<Any?>()
        val badge = BadgeListItemModel(1, "Helper")
        // Kinds 2 and 7 are given plain lambdas as targets and should pass their argument through
        // unchanged, in call order.
        run({ b: BadgeListItemModel? -> got += b }, badge, 2)
        val gift = GiftDefinitionData(id = 3)
        run({ g: GiftDefinitionData? -> got += g }, gift, 7)
        assertEquals(listOf(badge, gift), got)
    }

    @Test
    fun kind3RejectionShowsTheStatus() {
        BelroVo.clear()
        // The target is an invite update with status rejected and the argument is the photo model.
        // BelroVo is cleared first, so the strategy being checked can only have been started by
        // this call.
        run(InviteRequestUpdateData(status = "rejected"), ExternalProfilePhotoFragmentModel(handler), 3)
        assertEquals(BelroVoStrategy.MEMBERSHIP_STATUS, BelroVo.navigator.currentStrategy.type)
    }

    @Test
    fun kind4ReadsTheEmail() {
        val model = ExternalSignUpFragmentModel(handler)
        // Kind 4 should copy the text already in the email field into enteredText.
        model.emailEdit.inputText = MNString.fromString("ann@example.org")
        run(model, handler, 4)
        assertEquals("ann@example.org", model.enteredText)
    }

    @Test
    fun kind8IsForTheTabsSpace() {
        // Kind 8 returns a value. Here the space id in that value comes from the network set in
        // the field above, 7, which becomes 7L.
        val hashtags = run(GetHighlightedHashtagsUseCase(), HashtabModel(network), 8) as HighlightedHashtags
        assertEquals(7L, hashtags.spaceId)
    }

    @Test
    fun kind9BusyUntilAdded() {
        val composite = WalletsListComposite()
        var done: MNAction? = null
        // Captures the completion action that the composite hands to its add-wallet handler, so
        // the test decides when adding finishes.
        composite.model.onAddWalletHandler = MNBiConsumer { _, action -> done = action }
        run(composite, CreateWalletBody("0xabc"), 9)
        // The button stays busy between the call and the completion action; running that action
        // should clear it.
        assertTrue(composite.addWalletButton.model.isBusy)
        done!!.run()
        assertFalse(composite.addWalletButton.model.isBusy)
    }

    @Test
    fun kind12SendsTheCollection() {
        // Built directly with a Long 0L, not through run, whose kind is an Int. The drawer should
        // send one NavigateToCreateFlexSpace event carrying collection 4.
        UiActionInvoker(drawer, FlexSpaceCollection(4), 0L).invoke()
        assertEquals(4L, (sent.single() as NavigateToCreateFlexSpace).collection.id)
    }

    @Test
    fun kinds13And15SetAndClearTheEffect() {
        run(drawer, CustomLinkData(url = "https://example.org"), 13)
        assertEquals("https://example.org", (drawer.sideEffects.value as SideEffect.ShowCustomLink).url)
        // Kind 15 takes no target and receives the drawer as its argument; it should clear the
        // side effect that kind 13 set.
        run(null, drawer, 15)
        assertNull(drawer.sideEffects.value)
    }

    @Test
    fun kind20SetsTheAttribution() {
        val (fragment, hooks) = web()
        val title = fragment.primaryTitle.model
        // The left item with this id is added before the call so there is a gutter for kind 20 to
        // update.
        title.leftItems += RichGutterModel("ID:Left_Title", MNString.EMPTY)
        run(hooks, JSHeaderAttributionData(title = "Ann", superTitle = "By", lineColor = "#ff0000"), 20)
        val gutter = title.getLeftItem("ID:Left_Title") as RichGutterModel
        // The super title and title are joined with a space, so "By" and "Ann" become "By Ann".
        assertEquals("By Ann", "${gutter.superTitle.get()} ${gutter.title.get()}")
        // The line color "#ff0000" should come out as the ARGB int 0xffff0000, which is fully
        // opaque.
        assertEquals(0xffff0000.toInt(), title.customBottomDividerColor)
    }

    @Test
    fun kind21SetsTheButton() {
        val (fragment, hooks) = web()
        run(hooks, JSHeaderButtonData(text = "Save"), 21)
        // Kind 21 should make the title's primary right item a text gutter showing "Save".
        assertEquals("Save", (fragment.primaryTitle.model.primaryRightItem as TextGutterModel).text.get())
    }

    @Test
    fun kinds26And27ButtonAndCamera() {
        BelroVo.clear()
        // The membership status strategy is started first, so the photo model runs inside that
        // onboarding flow.
        BelroVo.navigator.beginStrategy(BelroVoStrategy.MEMBERSHIP_STATUS)
        val model = ExternalProfilePhotoFragmentModel(handler)
        run(model, StackedAvatarModel(), 27)
        // Kind 27 should start the camera capture intent, which Robolectric records on the
        // activity.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivity.action)
        val button = ButtonModel()
        run(model, button, 26)
        // Kind 26 should mark the button it is given as busy.
        assertTrue(button.isBusy)
    }

    @Test
    fun kind28PendingActionRunsOnce() {
        val fragment = WebFragment()
        val ran = mutableListOf<String>()
        // A pending action is stored before the first call. The first call runs it instead of the
        // passed action and clears it, so only the second call runs the passed action, giving
        // ["pending", "passed"].
        fragment.pendingAction = MNAction { ran += "pending" }
        run(fragment, MNAction { ran += "passed" }, 28)
        run(fragment, MNAction { ran += "passed" }, 28)
        assertEquals(listOf("pending", "passed"), ran)
    }
}
