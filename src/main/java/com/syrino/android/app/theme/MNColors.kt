/*
 * Holds the semantic color sets for light and dark ui modes. MNColors passes the network's light,
 * medium, dark and header colors straight through from its ThemeColors, while each subclass fixes
 * the greys, text and status colors. Members with getters, such as the icon and on-header colors,
 * are worked out from those values on every read, so they follow whatever a subclass sets. Both
 * subclasses take a ThemeColors, a ThemeData turned into one by ThemeColors.from, or a default
 * ThemeColors.
 */
package com.syrino.android.app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.syrino.android.data.json.ThemeData

/**
 * The semantic colors of one ui mode. The network's own colors (its header and its light, medium
 * and dark shades) come from [theme]; the rest are fixed per mode.
 */
@Stable
abstract class MNColors(val theme: ThemeColors) {
    val light: Color get() = theme.light
    val medium: Color get() = theme.medium
    val dark: Color get() = theme.dark

    /**
     * Abstract so each mode has to supply its own greys and text shades; MNColors never picks
     * them.
     */
    abstract val grey1: Color
    abstract val grey2: Color
    abstract val grey3: Color
    abstract val grey4: Color
    abstract val grey5: Color
    abstract val loading: Color
    abstract val fill: Color

    abstract val textLight: Color
    abstract val textMedium: Color
    abstract val textDark: Color
    abstract val textNight: Color
    abstract val textPrimary: Color
    abstract val textSecondary: Color
    abstract val textTertiary: Color

    /** Icons in the primary text color, muted ones in grey 2. */
    @get:JvmName("getIconEmphasis_0d7_KjU")
    val iconEmphasis: Color get() = textPrimary
    @get:JvmName("getIconMuted_0d7_KjU")
    val iconMuted: Color get() = grey2

    abstract val warning: Color
    abstract val error: Color
    abstract val success: Color
    abstract val admin: Color
    abstract val black: Color

    /** Dark text and icons on a light header, light ones on a dark header. */
    val textOnHeaderTheme: Color
        get() = if (theme.headerColor.luminance() > .5f) StaticColors.darkText else StaticColors.lightText
    /**
     * Follows textOnHeaderTheme, so a header of luminance exactly 0.5 gets StaticColors.lightText,
     * because only values above 0.5 choose dark.
     */
    val iconOnHeaderTheme: Color get() = textOnHeaderTheme

    /**
     * Returns the same value as textPrimary, but as a read-only composable function.
     */
    @Composable
    @ReadOnlyComposable
    fun getTextPrimaryColor(): Color = textPrimary

    @Composable
    @ReadOnlyComposable
    fun getTextTertiaryColor(): Color = textTertiary
}

class LightColorTheme(theme: ThemeColors) : MNColors(theme) {
    /**
     * Converts the network's ThemeData before delegating to the primary constructor.
     */
    constructor(theme: ThemeData) : this(ThemeColors.from(theme))
    constructor() : this(ThemeColors())

    /**
     * In light mode the greys run from lightest at grey1 (F2) down to darkest at grey5 (3D).
     */
    override val grey1 = Color(0xFFF2F2F2)
    override val grey2 = Color(0xFFD9D9D9)
    override val grey3 = Color(0xFFA6A6A6)
    override val grey4 = Color(0xFF6E6E6E)
    override val grey5 = Color(0xFF3D3D3D)
    override val loading = Color(0xFFE6E6E6)
    override val fill = Color(0xFFF2F2F2)
    override val textLight = Color(0xFF9E9E9E)
    override val textMedium = Color(0xFF616161)
    override val textDark = Color(0xFF1A1A1A)
    /**
     * textNight matches textDark here, but the dark theme gives it its own shade.
     */
    override val textNight = Color(0xFF1A1A1A)
    override val textPrimary = Color(0xFF1A1A1A)
    override val textSecondary = Color(0xFF595959)
    override val textTertiary = Color(0xFF8C8C8C)
    /**
     * The status colors are the same StaticColors in both modes.
     */
    override val warning = StaticColors.orange
    override val error = StaticColors.red
    override val success = StaticColors.green
    override val admin = StaticColors.purple
    override val black = StaticColors.black
}

class DarkColorTheme(theme: ThemeColors) : MNColors(theme) {
    constructor(theme: ThemeData) : this(ThemeColors.from(theme))
    constructor() : this(ThemeColors())

    /**
     * The dark theme reverses the grey scale: grey1 is darkest (26) and grey5 lightest (D9).
     */
    override val grey1 = Color(0xFF262626)
    override val grey2 = Color(0xFF3D3D3D)
    override val grey3 = Color(0xFF5C5C5C)
    override val grey4 = Color(0xFF9E9E9E)
    override val grey5 = Color(0xFFD9D9D9)
    override val loading = Color(0xFF333333)
    override val fill = Color(0xFF262626)
    override val textLight = Color(0xFF6E6E6E)
    override val textMedium = Color(0xFFA6A6A6)
    override val textDark = Color(0xFFF2F2F2)
    override val textNight = Color(0xFFE6E6E6)
    override val textPrimary = Color(0xFFF2F2F2)
    override val textSecondary = Color(0xFFB3B3B3)
    override val textTertiary = Color(0xFF808080)
    override val warning = StaticColors.orange
    override val error = StaticColors.red
    override val success = StaticColors.green
    override val admin = StaticColors.purple
    override val black = StaticColors.black
}
