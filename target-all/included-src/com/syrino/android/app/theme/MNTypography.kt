package com.syrino.android.app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.syrino.android.data.constants.FontWeights

/**
 * One text style of the theme, with copies that change only its weight or its color.
 */
@Immutable
data class MNTextStyle(val textStyle: TextStyle) {
    fun copyWithWeight(weight: FontWeights): MNTextStyle =
        copy(textStyle = textStyle.copy(fontWeight = weight.fontWeight))

    fun copyWithColor(color: Color): MNTextStyle = copy(textStyle = textStyle.copy(color = color))
}

@Immutable
data class MNTypography(
    val heading1: MNTextStyle = style(28, 34, FontWeight.Bold),
    val heading2: MNTextStyle = style(24, 30, FontWeight.Bold),
    val heading3: MNTextStyle = style(20, 26, FontWeight.SemiBold),
    val heading4: MNTextStyle = style(18, 24, FontWeight.SemiBold),
    val titleMedium: MNTextStyle = style(16, 22, FontWeight.SemiBold),
    val body: MNTextStyle = style(16, 22, FontWeight.Normal),
    val bodySmall: MNTextStyle = style(14, 20, FontWeight.Normal),
    val label: MNTextStyle = style(14, 18, FontWeight.SemiBold),
    val labelSmallBold: MNTextStyle = style(12, 16, FontWeight.Bold),
)

private fun style(size: Int, lineHeight: Int, weight: FontWeight) =
    MNTextStyle(TextStyle(fontSize = size.sp, lineHeight = lineHeight.sp, fontWeight = weight))
