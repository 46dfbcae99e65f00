package com.syrino.android.app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import com.syrino.android.data.json.ThemeData

/**
 * A network's own colors: its header color, and the light and dark shades made from it.
 */
@Immutable
data class ThemeColors(
    @get:JvmName("getHeaderColor_0d7_KjU") val headerColor: Color = DEFAULT_HEADER,
    val light: Color = lerp(headerColor, Color.White, .85f),
    val medium: Color = headerColor,
    val dark: Color = lerp(headerColor, Color.Black, .4f),
) {
    companion object {
        val DEFAULT_HEADER = Color(0xFF2F6FE4)

        /** The header is the primary color; the medium shade is the accent color when there is one. */
        fun from(theme: ThemeData): ThemeColors {
            val primary = parseColor(theme.primaryColor) ?: DEFAULT_HEADER
            return ThemeColors(headerColor = primary, medium = parseColor(theme.accentColor) ?: primary)
        }

        /** "#RRGGBB" or "#AARRGGBB"; null for anything else. */
        fun parseColor(value: String?): Color? {
            val hex = value?.trim()?.removePrefix("#") ?: return null
            val argb = when (hex.length) {
                6 -> hex.toLongOrNull(16)?.or(0xFF000000)
                8 -> hex.toLongOrNull(16)
                else -> null
            } ?: return null
            return Color(argb.toInt())
        }
    }
}
