package com.syrino.android.data.constants

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of a space tag row.
 */
enum class SpaceTagSizes(val minHeight: Dp)
{
    SMALL(20.dp),
    MEDIUM(24.dp),
    LARGE(32.dp),
}
