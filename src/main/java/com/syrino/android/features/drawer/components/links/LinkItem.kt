/*
 * Draws a custom link as a full-width tappable drawer row, and renders a sample row inside the app
 * theme.
 */
package com.syrino.android.features.drawer.components.links

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.drawer.components.DRAWER_CONTENT_START_PADDING
import com.syrino.android.features.drawer.components.DrawerText

/** A custom link's row in the drawer; a tap opens the link. */
@Composable
fun LinkItem(label: MNString, onClick: () -> Unit) {
    // Since clickable comes before padding, the tap target and its ripple span the full width and
    // include the 12dp above and below the label.
    DrawerText(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = DRAWER_CONTENT_START_PADDING, top = 12.dp, bottom = 12.dp), MNTheme.colors.textSecondary)
}

@Composable
fun LinkItemPreview() {
    MNTheme { LinkItem(MNString.fromString("Our website")) {} }
}
