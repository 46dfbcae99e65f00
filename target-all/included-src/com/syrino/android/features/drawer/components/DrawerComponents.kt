package com.syrino.android.features.drawer.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme

/** Where the drawer's rows start, measured from its left edge. */
val DRAWER_CONTENT_START_PADDING = 16.dp

/** The padding around the drawer's list of rows. */
val DRAWER_CONTENT_PADDING = PaddingValues(top = 8.dp, bottom = 24.dp)

/** The size of the small icons at a row's end. */
val SMALL_ICON_SIZE = 16.dp

/** The slot that holds a row's leading icon or avatar, centred in a fixed 40 dp square. */
@Composable
fun IconContainer(content: @Composable ColumnScope.() -> Unit) {
    Box(Modifier.size(40.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, content = content)
    }
}

/** A row's label: one line, cut with an ellipsis. */
@Composable
fun DrawerText(
    text: MNString,
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    Text(
        text = text.get(),
        modifier = modifier,
        color = color,
        fontSize = 15.sp,
        fontWeight = fontWeight,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * A row label's color and weight: the selected row stands out in the network's color, an
 * [emphasized] one in the primary text color, others are plain secondary text.
 */
@Composable
fun getTextColorAndWeight(isSelected: Boolean, emphasized: Boolean): Pair<Color, FontWeight> = when {
    isSelected -> MNTheme.colors.dark to FontWeight.SemiBold
    emphasized -> MNTheme.colors.textPrimary to FontWeight.SemiBold
    else -> MNTheme.colors.textSecondary to FontWeight.Normal
}
