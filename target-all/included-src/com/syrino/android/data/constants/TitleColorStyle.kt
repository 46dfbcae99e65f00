package com.syrino.android.data.constants

/**
 * Colour styles of titles: on light or dark backgrounds.
 */
object TitleColorStyle
{
    const val DEFAULT_LIGHT = 0
    const val DEFAULT_DARK = 1
}
