package com.syrino.android.ui.compose.components.text

import androidx.compose.foundation.clickable
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.style.TextOverflow
import com.syrino.android.app.theme.MNTextStyle
import com.syrino.android.app.theme.MNTheme

/**
 * Long text held to [minVisibleLines] lines (ending in an ellipsis) until it is tapped; a tap
 * shows all of it, another tap collapses it again.
 */
@Composable
fun ExpandableTextComponent(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: MNTextStyle = MNTheme.typography.body,
    minVisibleLines: Int = 3,
) {
    var expanded by rememberSaveable(text) { mutableStateOf(false) }
    val color = textStyle.textStyle.color.takeOrElse { LocalContentColor.current }
    Text(
        text = text,
        modifier = modifier.clickable { expanded = !expanded },
        style = textStyle.textStyle.copy(color = color),
        maxLines = if (expanded) Int.MAX_VALUE else minVisibleLines,
        overflow = TextOverflow.Ellipsis,
    )
}
