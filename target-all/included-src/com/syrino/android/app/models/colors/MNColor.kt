package com.syrino.android.app.models.colors

import android.graphics.Color

/**
 * The app's named colours as ARGB values, for views that are coloured in code.
 */
object MNColor
{
    const val white: Int = 0xFFFFFFFF.toInt()
    const val grey_3: Int = 0xFF4A4F57.toInt()
    const val surfaceColor: Int = 0xFFFFFFFF.toInt()
    const val textPrimaryColor: Int = 0xFF1B1D21.toInt()
    const val textSecondaryColor: Int = 0xFF5F6670.toInt()
    const val textInvertedColor: Int = 0xFFFFFFFF.toInt()
    const val iconInvertedColor: Int = 0xFFFFFFFF.toInt()
    const val iconSuccessColor: Int = 0xFF1E8E3E.toInt()
    const val iconSuccessColorDark: Int = 0xFF81C995.toInt()
    const val semantic_placeholder: Int = 0xFFD5D9DE.toInt()

    // "#RRGGBB" or "#AARRGGBB"; an unreadable string throws IllegalArgumentException.
    @JvmStatic
    fun fromString(color: String): Int = Color.parseColor(color)
}
