package com.syrino.android.presenters.utils

import kotlin.math.roundToInt

object MathUtil
{
    // The height that keeps width:height at the ratio, rounded to whole pixels.
    @JvmStatic
    fun getHeightFromAspectRatio(width: Int, aspectRatio: Float): Int = (width / aspectRatio).roundToInt()
}
