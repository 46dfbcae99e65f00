package com.syrino.android.app.theme

import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test

class ThemeScalesTest {
    @Test
    fun radiiDoubleFromSmallToExtraLargeAndElevationsRise() {
        val radii = MNRadii()
        assertEquals(listOf(0.dp, 4.dp, 8.dp, 16.dp, 32.dp), listOf(radii.none, radii.small, radii.medium, radii.large, radii.extraLarge))
        val elevation = MNElevation()
        assertEquals(listOf(0.dp, 1.dp, 2.dp, 3.dp, 6.dp), listOf(elevation.none, elevation.low, elevation.medium, elevation.high, elevation.veryHigh))
    }
}
