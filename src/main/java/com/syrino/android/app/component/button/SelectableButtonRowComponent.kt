/*
 * Draws a clickable Compose row whose background, opacity and click handling follow its press
 * state and enabled flag, together with two previews of that row.
 */
package com.syrino.android.app.component.button

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.StaticColors

/**
 * A row that selects something when tapped and may do something else when long-pressed. While
 * pressed it shows the theme's fill; a disabled row is dimmed and takes no taps. [onInteraction]
 * hears every press and release.
 */
@Composable
fun SelectableButtonRowComponent(
    onSelect: () -> Unit,
    modifier: Modifier = Modifier,
    onLongPress: (() -> Unit)? = null,
    enabled: Boolean = true,
    horizontal: Arrangement.Horizontal = Arrangement.Start,
    vertical: Alignment.Vertical = Alignment.CenterVertically,
    shape: Shape = MNTheme.shapes.small,
    onInteraction: ((Interaction) -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // One remembered source is shared by the press-state reader, the optional listener and the
    // clickable, so all three see the same presses.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // The collector starts only when a listener is given, and it restarts when either the source
    // or the listener changes, since both are keys of the effect.
    if (onInteraction != null) {
        LaunchedEffect(interactionSource, onInteraction) {
            interactionSource.interactions.collect { onInteraction(it) }
        }
    }
    // Clip comes first, so the pressed fill and the ripple are cut to the shape; a disabled row
    // takes no presses, so it never shows the fill, and it draws its content at 40% opacity.
    Row(
        modifier = modifier
            .clip(shape)
            .background(if (isPressed) MNTheme.colors.fill else StaticColors.invisible)
            .alpha(if (enabled) 1f else .4f)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = ripple(color = MNTheme.colors.textPrimary),
                enabled = enabled,
                role = Role.Button,
                onLongClick = onLongPress,
                onClick = onSelect,
            ),
        horizontalArrangement = horizontal,
        verticalAlignment = vertical,
        content = content,
    )
}

/**
 * Preview of an enabled row with a single label and a select action that does nothing.
 */
@Composable
fun SelectableButtonRowComponentPreview() {
    MNTheme { SelectableButtonRowComponent(onSelect = {}) { Text("Row", color = MNTheme.colors.textPrimary) } }
}

/**
 * Preview of the same row disabled, showing the dimmed look.
 */
@Composable
fun SelectableButtonRowAlternatePreview() {
    MNTheme { SelectableButtonRowComponent(onSelect = {}, enabled = false) { Text("Disabled row", color = MNTheme.colors.textPrimary) } }
}
