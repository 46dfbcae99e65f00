package com.syrino.android.data.constants

/**
 * Styles of the older buttons.
 */
object LegacyButtonStyle
{
    const val PRIMARY = 0
    const val SECONDARY = 1
    const val DISABLED = 2
}
