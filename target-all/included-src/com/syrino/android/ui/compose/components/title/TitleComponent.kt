package com.syrino.android.ui.compose.components.title

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.StaticColors
import com.syrino.android.ui.compose.components.icon.PlaceholderIconPainter
import titlepreview.TitleRowMeasurePolicy

/**
 * A title bar: [iconIdArrow] at the start (tapping it calls [onBackButtonClicked]), the
 * [optionsTitle] in the middle, and [iconIdOptions] at the end (tapping it calls
 * [onOptionsButtonClicked]). Slots without a handler are not clickable.
 */
@Composable
fun TitleComponent(
    model: TitleModel,
    modifier: Modifier = Modifier,
    iconIdArrow: @Composable () -> Unit,
    iconIdOptions: @Composable () -> Unit,
    optionsTitle: @Composable RowScope.() -> Unit = {},
    onBackButtonClicked: (() -> Unit)? = null,
    onOptionsButtonClicked: (() -> Unit)? = null,
) {
    val (background, content) = when (model.colorStyle) {
        ColorStyle.DEFAULT -> MNTheme.colors.theme.headerColor to MNTheme.colors.textOnHeaderTheme
        ColorStyle.LIGHT -> StaticColors.white to StaticColors.darkText
        ColorStyle.SEMANTIC -> MNTheme.colors.fill to MNTheme.colors.textPrimary
    }
    val padding = if (model.isTwoPaneView) 24.dp else 8.dp
    CompositionLocalProvider(LocalContentColor provides content) {
        // Start slot, title and end slot, in the order TitleRowMeasurePolicy expects: the two
        // slots get equal widths and the title is centred between them.
        Layout(
            content = {
                TitleSlot(onBackButtonClicked, iconIdArrow)
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = optionsTitle,
                )
                TitleSlot(onOptionsButtonClicked, iconIdOptions)
            },
            // The policy takes the full width it is offered and needs it loose (no minimum).
            modifier = modifier
                .background(background)
                .padding(horizontal = padding),
            measurePolicy = TitleRowMeasurePolicy,
        )
    }
}

@Composable
private fun TitleSlot(onClick: (() -> Unit)?, content: @Composable () -> Unit) {
    // 8dp above and below make the bar 56dp high.
    Box(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .size(40.dp)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/** A 24dp title bar icon in the bar's content color. */
@Composable
fun TitleIcon(@DrawableRes iconId: Int, color: Color = LocalContentColor.current) {
    Icon(
        painter = PlaceholderIconPainter(iconId),
        contentDescription = null,
        tint = color,
        modifier = Modifier.size(24.dp),
    )
}
