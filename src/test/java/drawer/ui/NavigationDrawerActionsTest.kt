/*
 * Drives NavigationDrawerActions(model, kind).invoke() against a real NavigationDrawerViewModel
 * and checks each kind's effect on it. The checks cover whether the running-action flag is
 * cleared, which side effect is published, which navigation command reaches the event bus and how
 * the network name changes after a refresh. The view model gets a fake Network whose name and
 * refresh outcome the tests change through two fields. It also gets an EventBus whose events are
 * collected into sent on an Unconfined scope, which is cancelled after each test.
 */
package drawer.ui

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.events.EventBus
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.commands.NavigateToNetworkSettings
import com.syrino.android.app.navigation.commands.NavigateToPersonalSettings
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.UserData
import com.syrino.android.data.models.User
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import com.syrino.android.features.drawer.pages.SideEffect
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.presenters.utils.SubscriptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationDrawerActionsTest {
    /**
     * Read on every access of the fake's name, so changing it changes what the network reports
     * next.
     */
    private var networkName = "Gardeners"
    private var refreshError: CommandError? = null
    /**
     * Every member not overridden here is delegated to Network.EMPTY.
     */
    private val network = object : Network by Network.EMPTY {
        override val name get() = networkName
        override fun refresh(handler: SubscriptionHandler?, onSuccess: MNAction?, onError: MNConsumer<CommandError>?) {
            // When refreshError is set it goes to onError; otherwise onSuccess runs.
            refreshError?.let { onError?.accept(it) } ?: onSuccess?.run()
        }
    }
    private val bus = EventBus<Any>()
    private val sent = mutableListOf<Any>()
    /**
     * Unconfined starts the collector at once in the calling thread, so it is subscribed before
     * any test emits, and each event lands in sent as soon as it is sent.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined).also { it.launch { bus.events.collect { e -> sent += e } } }
    /**
     * The user and network are supplied as lambdas returning a new User and this fake network.
     */
    private val model = NavigationDrawerViewModel({ User(UserData()) }, { network }, FlexSpace.Companion, IndicatorsRepository, bus)

    @After
    fun stop() = scope.cancel()

    /**
     * The state holds the name as a string wrapper, and get() reads its text.
     */
    private fun name() = model.state.value.networkName.get()

    @Test
    fun completingKindsEndTheRunningAction() {
        // 99 matches no named kind and must also end the action.
        for (kind in listOf(0, 2, 4, 8, 9, 11, 14, 15, 99)) {
            model.isActionRunning.value = true
            NavigationDrawerActions(model, kind).invoke()
            assertFalse("kind $kind", model.isActionRunning.value)
        }
    }

    @Test
    fun kindOneShowsTheCurrentNetworkAnew() {
        networkName = "Beekeepers"
        NavigationDrawerActions(model, 1).invoke()
        assertEquals("Beekeepers", name())
    }

    @Test
    fun kindThreeClosesTheDrawerThenShowsTheNetworkDetails() {
        NavigationDrawerActions(model, 3).invoke()
        // Kind 3 first publishes CloseTheDrawer. Its onClosed callback replaces it with
        // ShowNetworkDetailsDialog, whose onDismiss clears the side effect.
        val close = model.sideEffectFlow.value as SideEffect.CloseTheDrawer
        close.onClosed()
        val details = model.sideEffectFlow.value as SideEffect.ShowNetworkDetailsDialog
        details.onDismiss()
        assertNull(model.sideEffectFlow.value)
    }

    @Test
    fun kindsFiveAndSixOpenTheSettings() {
        NavigationDrawerActions(model, 5).invoke()
        assertTrue(sent.single() is NavigateToNetworkSettings)
        // completeAction resets the model between the two kinds so each is checked on its own.
        // Kind 6 leaves the action running.
        model.completeAction()
        NavigationDrawerActions(model, 6).invoke()
        assertTrue(sent[1] is NavigateToPersonalSettings)
        assertTrue(model.isActionRunning.value)
    }

    @Test
    fun kindSevenAsksToGoLiveAndItsCallbackEndsTheAction() {
        model.isActionRunning.value = true
        NavigationDrawerActions(model, 7).invoke()
        (model.sideEffectFlow.value as SideEffect.GoLiveNetwork).onComplete()
        assertFalse(model.isActionRunning.value)
    }

    @Test
    fun kindTenFetchesTheNetworkAndKeepsTheDrawerWhenThatFails() {
        networkName = "Beekeepers"
        refreshError = CommandError("offline")
        NavigationDrawerActions(model, 10).invoke()
        assertEquals("Gardeners", name())
        refreshError = null
        NavigationDrawerActions(model, 10).invoke()
        assertEquals("Beekeepers", name())
    }

    @Test
    fun kindsTwelveAndThirteenClearTheSideEffect() {
        for (kind in listOf(12, 13)) {
            // A side effect is set first so that clearing it can be seen.
            model.sideEffectFlow.value = SideEffect.ShowCustomLink("https://example.org") {}
            NavigationDrawerActions(model, kind).invoke()
            assertNull(model.sideEffectFlow.value)
        }
    }
}
