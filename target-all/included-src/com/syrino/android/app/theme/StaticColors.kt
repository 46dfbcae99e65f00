package com.syrino.android.app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors that stay the same in the light and the dark theme.
 */
object StaticColors {
    val dark = Color(0xFF1C1C1E)
    val darkGrey = Color(0xFF3A3A3C)
    val light = Color(0xFFF7F7F7)
    val grey1 = Color(0xFFF2F2F2)
    val grey2 = Color(0xFFD9D9D9)
    val grey3 = Color(0xFFA6A6A6)
    val grey4 = Color(0xFF6E6E6E)
    val lightText = Color(0xFFFFFFFF)
    val darkText = Color(0xFF1A1A1A)
    val nightText = Color(0xFFE6E6E6)
    val black = Color(0xFF000000)
    val white = Color(0xFFFFFFFF)
    val red = Color(0xFFD93B3B)
    val green = Color(0xFF2E9E5B)
    val orange = Color(0xFFF08A24)
    val blue = Color(0xFF2F6FE4)
    val purple = Color(0xFF7B4FD6)
    val yellow = Color(0xFFF2C94C)
    val transparentBlack20 = Color(0x33000000)
    val transparentBlack50 = Color(0x80000000)
    val transparentBlack90 = Color(0xE6000000)
    val transparentWhite50 = Color(0x80FFFFFF)
    val transparentWhite70 = Color(0xB3FFFFFF)
    val transparentWhite90 = Color(0xE6FFFFFF)
    val transparentBlue50 = Color(0x802F6FE4)
    val notificationRed = Color(0xFFFF3B30)
    val invisible = Color(0x00000000)
    val juicyBlue = Color(0xFF1E90FF)
    val juicyGreen = Color(0xFF22C55E)
    val juicyYellow = Color(0xFFFACC15)
    val juicyRed = Color(0xFFEF4444)
    val juicyOrange = Color(0xFFF97316)
    // The "noop" tints leave a button's own art as it is drawn: plain white.
    val noopTintedBackButton = Color(0xFFFFFFFF)
    val noopTintedCloseButton = Color(0xFFFFFFFF)
    val noopTintedNativeButton = Color(0xFFFFFFFF)
    val hyperlink = Color(0xFF1A73E8)
}
