/*
 * Draws a drawer row for a collection of flex spaces from a FlexSpaceCollectionState. The whole
 * row and the trailing arrow each call a different handler of the state. The label's look follows
 * the state's selection. Because isSelected and isExpanded are Compose state, changing either
 * redraws the row.
 */
package com.syrino.android.features.drawer.components.collections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.drawer.components.DRAWER_CONTENT_START_PADDING
import com.syrino.android.features.drawer.components.DrawerText
import com.syrino.android.features.drawer.components.getTextColorAndWeight

/** A collection's row: a tap selects it (or reselects the selected one); the arrow expands or folds it. */
@Composable
fun FlexSpaceCollectionItem(name: MNString, state: FlexSpaceCollectionState) {
    val (color, weight) = getTextColorAndWeight(state.isSelected, emphasized = true)
    // isSelected is read when the tap happens, so a row that is already selected calls reselection
    // instead of selection.
    Row(
        Modifier.fillMaxWidth().clickable { if (state.isSelected) state.reselectionHandler() else state.selectionHandler() }
            .padding(start = DRAWER_CONTENT_START_PADDING, top = 10.dp, bottom = 10.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the label all the width the arrow leaves, so a long name is cut by the
        // ellipsis rather than pushing the arrow out.
        DrawerText(name, Modifier.weight(1f), color, weight)
        // The arrow has its own clickable, so a tap on it expands or folds the collection without
        // selecting the row.
        Text(if (state.isExpanded) "▾" else "▸", Modifier.clickable { state.expansionHandler() }.padding(8.dp), color = MNTheme.colors.textSecondary)
    }
}

@Composable
fun FlexSpaceCollectionItemPreview() {
    // Previews a selected, folded row with no-op handlers.
    MNTheme { FlexSpaceCollectionItem(MNString.fromString("Collection"), FlexSpaceCollectionState({}, {}, {}, isSelected = true)) }
}
