/*
 * Hosts the drawer in a ComposeView. It renders the view model's state into the drawer content and
 * carries out the side effects the view model posts, calling each effect's completion callback
 * afterwards. The list state is shared between the drawer list and the overlay that shows its
 * scroll indicators.
 */
package com.syrino.android.features.drawer.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.callbacks.dispatch.CallbackDispatcher
import app.ui.onboarding.StartupTaskLambda
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.about.screens.AboutNetworkFragment
import com.syrino.android.features.drawer.components.overlay.ListIndicatorOverlayState
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.ui.fragments.MBFragment
import drawer.ui.FlexSpaceNavigationDrawerContent
import kotlinx.coroutines.launch

/** The navigation drawer's page: the drawer's list, shown from its view model's state. */
class NavigationDrawerFragment : MBFragment() {
    /**
     * Looked up on every access, so it reflects whichever main activity the application returns at
     * that moment.
     */
    val drawerHost: MainActivity get() = MBApplication.getMainActivity()

    private val viewModel by lazy { ViewModelProvider.create(this, StartupTaskLambda(16).invoke() as NavigationDrawerViewModel.Factory)[NavigationDrawerViewModel::class] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(inflater.context).apply {
        // What the rows ask of the screen.
        lifecycleScope.launch { viewModel.sideEffects.collect { when (it) {
            is SideEffect.CloseTheDrawer -> { drawerHost.closeDrawer(); it.onClosed() }
            is SideEffect.ShowNetworkDetailsDialog -> { AboutNetworkFragment().show(); it.onDismiss() }
            is SideEffect.GoLiveNetwork -> { LiveBroadcastActivity.startForCaster(drawerHost); it.onComplete() }
            is SideEffect.ShowCustomLink -> WebUiNavigator.external(url = it.url).show({ _ -> CallbackDispatcher(this@NavigationDrawerFragment, it, 15).accept(true) })
            // The flow starts at null, so null means nothing is pending and nothing is done.
            null -> {}
        } } }
        setContent {
            // The same listState goes to the content and, through remember, to a single
            // ListIndicatorOverlayState, so the arrows track the list actually shown.
            val listState = rememberLazyListState()
            // collectAsState re-reads the state flow, so every new NavigationDrawerState
            // recomposes the drawer.
            FlexSpaceNavigationDrawerContent(PaddingValues(), listState, viewModel.state.collectAsState().value,
                remember { ListIndicatorOverlayState(listState) }, rememberCoroutineScope())
        }
    }
}
