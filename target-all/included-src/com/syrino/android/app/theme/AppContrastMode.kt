package com.syrino.android.app.theme

import androidx.appcompat.app.AppCompatDelegate
import timber.log.Timber

/**
 * uiMode holds the matching AppCompatDelegate night-mode constant, so fromUiMode maps it back.
 */
enum class AppContrastMode(val uiMode: Int) {
    FOLLOW_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
    DARK(AppCompatDelegate.MODE_NIGHT_YES),
    ;

    companion object {
        fun fromUiMode(uiMode: Int): AppContrastMode {
            return when (uiMode) {
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> FOLLOW_SYSTEM
                AppCompatDelegate.MODE_NIGHT_YES -> DARK
                AppCompatDelegate.MODE_NIGHT_NO -> LIGHT
                else -> {
                    // Any other night-mode value is logged at debug level and falls back to
                    // FOLLOW_SYSTEM rather than failing.
                    Timber.d("Unexpected uiMode $uiMode conversion to AppContrastMode!")
                    FOLLOW_SYSTEM
                }
            }
        }

        fun getDebugString(mode: AppContrastMode): String {
            return when (mode) {
                FOLLOW_SYSTEM -> "Follow System"
                DARK -> "Dark"
                LIGHT -> "Light"
            }
        }
    }
}
