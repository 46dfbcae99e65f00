package com.syrino.android.ui.compose.components.text

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTextStyle
import com.syrino.android.app.theme.MNTheme

/**
 * Shows the model's text in [textStyle]. The model's color wins over the style's, and the
 * surrounding content color is used when neither gives one. [maxLines] caps the model's own limit.
 */
@Composable
fun TextComponent(
    model: TextModel,
    modifier: Modifier = Modifier,
    textStyle: MNTextStyle = MNTheme.typography.body,
    maxLines: Int = model.maxLines,
) {
    val color = model.color
        .takeOrElse { textStyle.textStyle.color }
        .takeOrElse { LocalContentColor.current }
    if (model.isLoading) {
        CircularProgressIndicator(modifier = modifier.size(16.dp), color = color, strokeWidth = 2.dp)
        return
    }
    Text(
        text = model.text.get(),
        modifier = modifier,
        style = textStyle.textStyle.copy(color = color),
        maxLines = minOf(maxLines, model.maxLines),
        overflow = model.overflow,
    )
}

/** The same component, for callers that name the text style style. */
@Composable
fun TextComponent(
    model: TextModel,
    style: MNTextStyle,
    modifier: Modifier = Modifier,
) = TextComponent(model = model, modifier = modifier, textStyle = style)
