package com.syrino.android.ui.compose.components.iconbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.icon.PlaceholderIconPainter

/** A tappable icon with no background. A disabled button is dimmed and ignores taps. */
@Composable
fun IconButtonComponent(model: IconButtonModel, modifier: Modifier = Modifier) {
    val tint = when (model.style) {
        IconButtonStyle.Default -> MNTheme.colors.textPrimary
        IconButtonStyle.Inverted -> MNTheme.colors.textOnHeaderTheme
    }
    IconButtonBox(model.size.buttonSize, Color.Transparent, model.isEnabled, model.onClick, modifier) {
        Icon(
            painter = PlaceholderIconPainter(model.icon),
            contentDescription = model.contentDescription.get().ifEmpty { null },
            tint = tint,
            modifier = Modifier.size(model.size.iconSize),
        )
    }
}

/** An icon on a filled circle of the network's header color. */
@Composable
fun FilledIconButtonComponent(model: FilledIconButtonModel, modifier: Modifier = Modifier) {
    val colors = MNTheme.colors
    IconButtonBox(model.size.buttonSize, colors.theme.headerColor, model.isEnabled, model.onClick, modifier) {
        Icon(
            painter = PlaceholderIconPainter(model.iconRes),
            contentDescription = model.contentDescription.get().ifEmpty { null },
            tint = colors.iconOnHeaderTheme,
            modifier = Modifier.size(model.size.iconSize),
        )
    }
}

@Composable
private fun IconButtonBox(
    size: androidx.compose.ui.unit.Dp,
    background: Color,
    isEnabled: Boolean,
    onClick: () -> Any?,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(background)
            .alpha(if (isEnabled) 1f else .4f)
            .clickable(enabled = isEnabled, role = Role.Button) { onClick() },
        contentAlignment = Alignment.Center,
    ) { content() }
}
