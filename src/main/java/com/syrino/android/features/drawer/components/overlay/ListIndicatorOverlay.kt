/*
 * Lays scroll-to-end arrows over a lazy list. ListIndicatorOverlayState turns the shared
 * LazyListState into two flags, and ListIndicatorOverlay draws an Indicator at the top or bottom
 * for each flag that is true. The caller supplies what a tap does, so the overlay itself never
 * scrolls the list.
 */
package com.syrino.android.features.drawer.components.overlay

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.drawer.overlayBottomIndicatorTag
import app.ui.drawer.overlayTopIndicatorTag
import com.syrino.android.app.theme.MNTheme

/** Whether the drawer's list has rows out of view above ([showTop]) or below ([showBottom]). */
class ListIndicatorOverlayState(listState: LazyListState) {
    /**
     * derivedStateOf makes readers recompose only when the flag flips, not on every change of
     * scroll offset.
     */
    val showTop by derivedStateOf { listState.canScrollBackward }
    val showBottom by derivedStateOf { listState.canScrollForward }
}

/** Round arrows over the list's top and bottom edges while rows are out of view there; a tap scrolls to that end. */
@Composable
fun ListIndicatorOverlay(state: ListIndicatorOverlayState, onScrollToTop: () -> Unit, onScrollToBottom: () -> Unit) {
    Box(Modifier.fillMaxSize()) {
        if (state.showTop) Indicator(Alignment.TopCenter, up = true, onScrollToTop, ::overlayTopIndicatorTag)
        if (state.showBottom) Indicator(Alignment.BottomCenter, up = false, onScrollToBottom, ::overlayBottomIndicatorTag)
    }
}

@Composable
private fun BoxScope.Indicator(alignment: Alignment, up: Boolean, onClick: () -> Unit, tag: (SemanticsPropertyReceiver) -> Unit) {
    // Read here because the Canvas draw lambda below is not composable and cannot read the theme.
    val color = MNTheme.colors.textOnHeaderTheme
    Box(
        Modifier.align(alignment).padding(8.dp).size(32.dp).clip(CircleShape).background(MNTheme.colors.dark)
            .clickable(onClick = onClick).semantics { tag(this) },
    ) {
        Canvas(Modifier.fillMaxSize().padding(10.dp)) {
            // Draws a chevron in the 12dp square left after 10dp padding on each side of the 32dp
            // circle. For up, the tip sits at y=0 and both ends sit at y=height, giving ^. For
            // down, the two swap, giving v.
            val tip = if (up) 0f else size.height
            val base = size.height - tip
            drawLine(color, Offset(0f, base), Offset(size.width / 2, tip), 2.dp.toPx())
            drawLine(color, Offset(size.width, base), Offset(size.width / 2, tip), 2.dp.toPx())
        }
    }
}
