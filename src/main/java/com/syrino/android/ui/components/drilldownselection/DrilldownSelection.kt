package com.syrino.android.ui.components.drilldownselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrino.android.app.theme.MNTheme

/** One row of a drilldown list: its item, and whether choosing it opens a list of its own items. */
data class DrilldownRendererData(val item: Any, val hasChildren: Boolean = false)

/**
 * Where a drilldown selection stands: the items drilled into ([path], outermost first) and the
 * item finally chosen.
 */
class DrilldownSelectionModel {
    val path = mutableStateListOf<Any>()
    var selected by mutableStateOf<Any?>(null)

    /** Drills into an item that has children (false), or chooses it (true). */
    fun select(data: DrilldownRendererData): Boolean {
        if (data.hasChildren) {
            path += data.item
            return false
        }
        selected = data.item
        return true
    }
}

/**
 * A row showing the item's [label]; a tap drills in or chooses it, and [onSelectedChange] is
 * told whether it was chosen. The chosen row is marked with a check.
 */
@Composable
fun DefaultItemRenderer(data: DrilldownRendererData, label: (Any) -> Any?, model: DrilldownSelectionModel, onSelectedChange: (Any) -> Any) {
    Row(
        Modifier.fillMaxWidth().clickable { onSelectedChange(model.select(data)) }.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label(data.item).toString(), Modifier.weight(1f), color = MNTheme.colors.textPrimary, fontSize = 15.sp)
        when {
            data.hasChildren -> Text("›", color = MNTheme.colors.textSecondary, fontSize = 15.sp)
            model.selected == data.item -> Text("✓", color = MNTheme.colors.dark, fontSize = 15.sp)
        }
    }
}
