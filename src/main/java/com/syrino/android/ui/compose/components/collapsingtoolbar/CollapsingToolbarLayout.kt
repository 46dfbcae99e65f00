package com.syrino.android.ui.compose.components.collapsingtoolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints

/** The state of a [CollapsingToolbarLayout]: its toolbar's. */
@Stable
class CollapsingToolbarLayoutState(val toolbarState: CollapsingToolbarState = CollapsingToolbarState())

/** What the body of a [CollapsingToolbarLayout] is laid out in: a box under the toolbar. */
interface CollapsingToolbarLayoutScope : BoxScope

private class BodyScope(box: BoxScope) : CollapsingToolbarLayoutScope, BoxScope by box

/**
 * The [toolbar] over the [body]; the toolbar shows as high as its state says (at most its content's
 * height, with its content's bottom kept in view) and the body takes the rest.
 */
@Composable
fun CollapsingToolbarLayout(
    state: CollapsingToolbarLayoutState,
    modifier: Modifier = Modifier,
    toolbar: @Composable () -> Unit,
    body: @Composable CollapsingToolbarLayoutScope.() -> Unit,
) {
    val toolbarState = state.toolbarState
    Column(modifier) {
        Box(
            Modifier.fillMaxWidth().clipToBounds().layout { measurable, constraints ->
                val placeable = measurable.measure(constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity))
                toolbarState.maxHeight = placeable.height
                val height = toolbarState.height.coerceIn(toolbarState.minHeight.coerceAtMost(placeable.height), placeable.height)
                layout(placeable.width, height) { placeable.place(0, height - placeable.height) }
            },
        ) { toolbar() }
        Box(Modifier.fillMaxWidth().weight(1f)) { BodyScope(this).body() }
    }
}
