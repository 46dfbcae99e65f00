package drawer.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.drawer.components.DrawerText

/**
 * Label text of a quick link row.
 */
@Composable
internal fun RowScope.QuickLinkLabel(label: MNString) {
    // The 12dp start padding spaces the label from whatever precedes it in the row.
    DrawerText(text = label, modifier = Modifier.padding(start = 12.dp))
}
