package com.syrino.android.app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing steps on an 8dp grid: spacing100 is 8dp, spacing025 a quarter of it.
 */
@Immutable
data class MNSpaces(
    val spacing025: Dp = 2.dp,
    val spacing050: Dp = 4.dp,
    val spacing100: Dp = 8.dp,
    val spacing300: Dp = 24.dp,
)
