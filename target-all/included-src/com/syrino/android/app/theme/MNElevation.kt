package com.syrino.android.app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Elevation steps; none is 0dp and veryHigh is 6dp.
 */
@Immutable
data class MNElevation(
    val none: Dp = 0.dp,
    val low: Dp = 1.dp,
    val medium: Dp = 2.dp,
    val high: Dp = 3.dp,
    val veryHigh: Dp = 6.dp,
)
