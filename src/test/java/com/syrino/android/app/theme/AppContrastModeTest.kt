/*
 * Checks AppContrastMode.fromUiMode against each entry's own uiMode, against AppCompatDelegate's
 * night constant and against a value no entry claims, which falls back to FOLLOW_SYSTEM, and
 * checks the debug names in entry order.
 */
package com.syrino.android.app.theme

import androidx.appcompat.app.AppCompatDelegate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Timber logs the unexpected mode through android.util.Log.
@RunWith(RobolectricTestRunner::class)
class AppContrastModeTest {
    @Test
    fun eachNightModeMapsBackToItsModeAndOthersFollowTheSystem() {
        AppContrastMode.entries.forEach { assertEquals(it, AppContrastMode.fromUiMode(it.uiMode)) }
        assertEquals(AppContrastMode.DARK, AppContrastMode.fromUiMode(AppCompatDelegate.MODE_NIGHT_YES))
        assertEquals(AppContrastMode.FOLLOW_SYSTEM, AppContrastMode.fromUiMode(12345))
    }

    @Test
    fun debugStringsNameTheModes() {
        // The expected list follows the order of entries, so a new or reordered entry changes it.
        assertEquals(
            listOf("Follow System", "Light", "Dark"),
            AppContrastMode.entries.map { AppContrastMode.getDebugString(it) },
        )
    }
}
