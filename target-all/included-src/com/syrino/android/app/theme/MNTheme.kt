package com.syrino.android.app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val LocalMNTypography = staticCompositionLocalOf { MNTypography() }
val LocalMNSpaces = staticCompositionLocalOf { MNSpaces() }
val LocalMNRadii = staticCompositionLocalOf { MNRadii() }
val LocalMNElevation = staticCompositionLocalOf { MNElevation() }

/**
 * The app's theme values, read from the nearest [MNTheme] composable (or the light defaults).
 */
object MNTheme {
    val colors: MNColors
        @Composable @ReadOnlyComposable get() = LocalMNColors.current
    val typography: MNTypography
        @Composable @ReadOnlyComposable get() = LocalMNTypography.current
    val spaces: MNSpaces
        @Composable @ReadOnlyComposable get() = LocalMNSpaces.current
    val radii: MNRadii
        @Composable @ReadOnlyComposable get() = LocalMNRadii.current
    val elevation: MNElevation
        @Composable @ReadOnlyComposable get() = LocalMNElevation.current

    /** Corner shapes made from the radii: small 4dp, medium 8dp, large 16dp. */
    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = radii.let {
            Shapes(RoundedCornerShape(it.small), RoundedCornerShape(it.medium), RoundedCornerShape(it.large))
        }

    @Composable
    @ReadOnlyComposable
    fun getTextSecondaryColor(): Color = colors.textSecondary
}

/**
 * Provides the light or dark colors (of the current network's theme) to [content].
 */
@Composable
fun MNTheme(
    isDarkMode: Boolean = isSystemInDarkTheme(),
    colors: MNColors = getMNColors(isDarkMode),
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalMNColors provides colors, content = content)
}
