package com.syrino.android.features.drawer.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ui.actions.UiActionInvoker
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.ui.drawer.*
import com.syrino.android.R
import com.syrino.android.app.events.EventBus
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.features.api.SpacePlaceFeature
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.User
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.drawer.components.collections.FlexSpaceCollectionState
import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState
import com.syrino.android.features.indicators.api.IndicatorsRepository
import drawer.ui.NavigationDrawerActions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The navigation drawer's state and what its rows do. A tap starts an action ([isActionRunning])
 * that the place it opens, or the side effect it asks for, completes; taps meanwhile are ignored.
 */
class NavigationDrawerViewModel(
    private val currentUser: () -> User,
    private val currentNetwork: () -> Network,
    private val flexSpaces: FlexSpace.Companion,
    private val indicators: IndicatorsRepository,
    private val navigationBus: EventBus<Any>,
) : ViewModel() {

    val state = MutableStateFlow(stateOf(currentNetwork()))

    /** The side effect that the screen has yet to carry out; null when there is none. */
    val sideEffectFlow = MutableStateFlow<SideEffect?>(null)

    val sideEffects: MutableStateFlow<SideEffect?> get() = sideEffectFlow

    val isActionRunning = MutableStateFlow(false)

    /** Sends [command] to be carried out, unless another action still runs. */
    fun navigate(command: NavigationCommand) {
        if (!isActionRunning.compareAndSet(false, true)) return
        viewModelScope.launch { navigationBus.send(command) }
    }

    fun completeAction() {
        isActionRunning.value = false
    }

    /** Shows the current network anew. */
    suspend fun refreshDrawer() {
        state.value = stateOf(currentNetwork())
        completeAction()
    }

    /** Fetches the current network from the server, then shows it. A failed fetch keeps the drawer as it was. */
    suspend fun refreshNetwork() {
        val error = suspendCancellableCoroutine<CommandError?> { continuation ->
            currentNetwork().refresh(null, { continuation.resume(null) }, { continuation.resume(it) })
        }
        if (error == null) refreshDrawer() else completeAction()
    }

    /** The network's features, its collections with their flex spaces, its links, then the quick links; a tap opens the place. */
    private fun stateOf(network: Network): NavigationDrawerState {
        var position = 0
        fun quick(label: Int, kind: Int, tag: (SemanticsPropertyReceiver) -> Unit) = DrawerRow(MNString.fromStringRes(label), NavigationDrawerActions(this, kind), tag = tag)
        val features = listOf(network.feedFeature to 17, network.eventFeature to 16, SpacePlaceFeature("members", network.id) to 18,
            SpacePlaceFeature("discovery", network.id) to 14).filter { network.isFeatureEnabled(it.first) }.map { (feature, kind) ->
            DrawerRow(network.getFeatureName(feature).toMNString(), { UiActionInvoker(this, feature, kind).invoke() })
        }
        return NavigationDrawerState(network.name.toMNString(), rows = features + network.flexSpaceCollections.map {
            lateinit var collection: FlexSpaceCollectionState
            val fold = { FlexSpaceCollectionAction(collection, 3).invoke(); Unit }
            collection = FlexSpaceCollectionState(fold, fold, fold, isExpanded = true)
            DrawerRow(it.name.toMNString(), fold, collection, it.flexSpaces.map { space ->
                val open = { UiActionInvoker(this, FlexSpaceImpl(space).feedFeature, 17).invoke(); Unit }
                FlexSpaceItemState(open, open, false, space.lightAvatarUrl, space.name.toMNString(), position = position++)
            })
        }, links = network.customLinks.map { DrawerRow(it.title.toMNString(), { UiActionInvoker(this, it, 13).invoke() }) }, quickLinks = listOfNotNull(
            quick(R.string.about_network_title, 3, ::seeNetworkDetailsItemTag), quick(R.string.go_to_settings, 6, ::personalSettingsItemTag),
            quick(R.string.drawer_network_settings, 5, ::adminItemTag).takeIf { currentUser().isHost },
            quick(R.string.discovery_go_live, 7, ::goLiveItemTag).takeIf { network.canCreate("live") }))
    }

    class Factory(
        private val currentUser: () -> User,
        private val currentNetwork: () -> Network,
        private val flexSpaces: FlexSpace.Companion,
        private val indicators: IndicatorsRepository,
        private val navigationBus: EventBus<Any>,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: kotlin.reflect.KClass<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T =
            NavigationDrawerViewModel(currentUser, currentNetwork, flexSpaces, indicators, navigationBus) as T
    }
}
