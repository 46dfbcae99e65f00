package com.syrino.android.ui.compose.components.text

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.syrino.android.app.models.strings.MNString

/**
 * What a [TextComponent] shows: its text, a color (Unspecified keeps the style's color), a line
 * limit, and whether a spinner stands in for the text while something loads.
 */
@Immutable
data class TextModel(
    val text: MNString,
    val color: Color = Color.Unspecified,
    val maxLines: Int = Int.MAX_VALUE,
    val overflow: TextOverflow = TextOverflow.Ellipsis,
    val isLoading: Boolean = false,
)

/** The same model, for callers that name the color textColor. */
fun TextModel(
    text: MNString,
    textColor: Color,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
): TextModel = TextModel(text = text, color = textColor, maxLines = maxLines, overflow = overflow, isLoading = false)
