/*
 * Draws a drawer row for a network-wide feature: an icon in the shared 40 dp slot followed by its
 * name. Both take the color that getTextColorAndWeight picks from isSelected. Unlike collection
 * rows, it passes emphasized = false, so an unselected feature is secondary text at normal weight.
 * The whole row is one tap target.
 */
package com.syrino.android.features.drawer.components.globalfeature

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.drawer.components.DrawerText
import com.syrino.android.features.drawer.components.IconContainer
import com.syrino.android.features.drawer.components.getTextColorAndWeight
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel

/** A network-wide feature's row in the drawer: its icon and name; a tap opens it. */
@Composable
fun GlobalFeatureItem(@DrawableRes icon: Int, name: MNString, isSelected: Boolean, onClick: () -> Unit) {
    val (color, weight) = getTextColorAndWeight(isSelected, emphasized = false)
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon gets the label's color and the name too, and is drawn at 24 dp inside the 40 dp
        // slot.
        IconContainer { IconComponent(IconModel(icon, color, name), Modifier.size(24.dp)) }
        // Without a weight, the label only takes its text's width; DrawerText's ellipsis cuts it
        // once it reaches the row's end.
        DrawerText(name, Modifier.padding(start = 8.dp), color, weight)
    }
}

@Composable
fun GlobalFeatureItemPreview() {
    // Previews a selected Home row with an empty click handler.
    MNTheme { GlobalFeatureItem(R.drawable.ic_network_home, MNString.fromString("Home"), isSelected = true) {} }
}
