package com.syrino.android.data.constants

import android.view.Gravity

/**
 * How text is aligned across its width: 0 start, 1 center, 2 end.
 */
object HorizontalAlignmentStyle
{
    const val START = 0
    const val CENTER = 1
    const val END = 2

    // An unknown style aligns to the start.
    @JvmStatic
    fun mapStyleToGravity(style: Int): Int = when (style)
    {
        CENTER -> Gravity.CENTER_HORIZONTAL
        END -> Gravity.END
        else -> Gravity.START
    }
}
