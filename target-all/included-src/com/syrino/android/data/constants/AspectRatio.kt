package com.syrino.android.data.constants

/**
 * Width-to-height ratios that layouts use.
 */
enum class AspectRatio(val ratio: Float)
{
    SQUARE(1f),
    LANDSCAPE(16f / 9f),
    PORTRAIT(9f / 16f),
}
