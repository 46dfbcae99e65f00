package com.syrino.android.data.constants

/**
 * Text styles of the older text components.
 */
object LegacyTextStyle
{
    const val SUBTEXT_GREY_1 = 0
    const val TEXT_STYLE_3_GREY_4_REGULAR = 1
}
