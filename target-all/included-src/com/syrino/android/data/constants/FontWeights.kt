package com.syrino.android.data.constants

import androidx.compose.ui.text.font.FontWeight

/**
 * The app font's weights; each name is also the name of its font file (fonts/<name>.ttf).
 */
enum class FontWeights(val fontWeight: FontWeight)
{
    Light(FontWeight.Light),
    Regular(FontWeight.Normal),
    Medium(FontWeight.Medium),
    SemiBold(FontWeight.SemiBold),
    Bold(FontWeight.Bold),
    ExtraBold(FontWeight.ExtraBold),
}
