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
import app.ui.onboarding.StartupTaskLambda
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.drawer.components.overlay.ListIndicatorOverlayState
import com.syrino.android.ui.fragments.MBFragment
import drawer.ui.FlexSpaceNavigationDrawerContent

/** The navigation drawer's page: the drawer's list, shown from its view model's state. */
class NavigationDrawerFragment : MBFragment() {
    val drawerHost: MainActivity get() = MBApplication.getMainActivity()

    private val viewModel by lazy { ViewModelProvider.create(this, StartupTaskLambda(16).invoke() as NavigationDrawerViewModel.Factory)[NavigationDrawerViewModel::class] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(inflater.context).apply {
        setContent {
            val listState = rememberLazyListState()
            FlexSpaceNavigationDrawerContent(PaddingValues(), listState, viewModel.state.collectAsState().value,
                remember { ListIndicatorOverlayState(listState) }, rememberCoroutineScope())
        }
    }
}
