package com.syrino.android.features.profile.screens

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme

/**
 * A line of body text on a profile. A clickable one is drawn in the network's color, like a link,
 * and runs [onClick] when tapped.
 */
@Composable
fun BodyText(text: MNString, modifier: Modifier = Modifier, isClickable: Boolean = false, onClick: (() -> Any?)? = null) {
    Text(
        text = text.get(),
        modifier = if (isClickable && onClick != null) modifier.clickable(role = Role.Button) { onClick() } else modifier,
        style = MNTheme.typography.body.textStyle,
        color = if (isClickable) MNTheme.colors.dark else MNTheme.colors.textPrimary,
    )
}
