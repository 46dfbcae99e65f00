/*
 * Draws the drawer's scrolling item list, and after it the indicator overlay whose buttons scroll
 * that same list. The list and the overlay share listState, so the overlay's scroll-to-top and
 * scroll-to-bottom actions move the list shown here. Both scroll animations suspend, so they are
 * launched in the caller's scope. The items come from lazyContentItems, built from drawerState.
 */
package drawer.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.syrino.android.features.drawer.components.DRAWER_CONTENT_PADDING
import com.syrino.android.features.drawer.components.overlay.ListIndicatorOverlay
import com.syrino.android.features.drawer.components.overlay.ListIndicatorOverlayState
import com.syrino.android.features.drawer.pages.NavigationDrawerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scaffold content of the drawer: the item list inset by the scaffold padding, with list indicators on top.
 */
@Composable
internal fun FlexSpaceNavigationDrawerContent(
    scaffoldPadding: PaddingValues,
    listState: LazyListState,
    drawerState: NavigationDrawerState,
    overlayState: ListIndicatorOverlayState,
    scope: CoroutineScope
) {
    // The content lambda is remembered with drawerState as its key. A new lambda, and so a rebuilt
    // item list, is made only when drawerState changes.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(scaffoldPadding),
        state = listState,
        contentPadding = DRAWER_CONTENT_PADDING,
        content = remember<LazyListScope.() -> Unit>(drawerState) {
            { lazyContentItems(drawerState, lazyListScope = this) }
        }
    )
    // Emitted after the list so that it follows the list in drawing order.
    ListIndicatorOverlay(
        state = overlayState,
        onScrollToTop = { scope.launch { listState.animateScrollToItem(0) } },
        onScrollToBottom = {
            scope.launch {
                // The last index is totalItemsCount - 1. For an empty list that is -1, so it is
                // clamped to 0. For example, 12 items scroll to index 11, and 0 items scroll to
                // index 0.
                listState.animateScrollToItem((listState.layoutInfo.totalItemsCount - 1).coerceAtLeast(0))
            }
        },
    )
}
