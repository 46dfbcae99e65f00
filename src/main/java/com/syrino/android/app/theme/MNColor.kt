/*
 * Supplies the Compose color palette through a static composition local, a factory that picks a
 * dark or light palette built from theme data, and previews that draw every semantic and static
 * color as a labeled swatch. Semantic colors are read through MNTheme.colors inside MNTheme, while
 * StaticColors values stay fixed whatever theme surrounds them. Each swatch picks a readable label
 * color from its background's alpha and luminance.
 */
package com.syrino.android.app.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.json.ThemeData
import com.syrino.android.extensions.toMNString
import com.syrino.android.ui.compose.UiModePreview
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * With staticCompositionLocalOf, providing a new value recomposes the whole provided subtree
 * rather than only its readers; where nothing is provided, reads get a LightColorTheme built with
 * its default arguments.
 */
@JvmField
val LocalMNColors: ProvidableCompositionLocal<MNColors> = staticCompositionLocalOf<MNColors> { LightColorTheme() }

/**
 * The palette is chosen by the flag alone; when theme is omitted, its default
 * Network.intermediate(true).theme is evaluated anew on each call.
 */
@Suppress("DEPRECATION")
fun getMNColors(
    isDarkMode: Boolean,
    theme: ThemeData = Network.intermediate(true).theme
): MNColors {
    return if (isDarkMode) DarkColorTheme(theme) else LightColorTheme(theme)
}

/**
 * MNTheme wraps the list so each MNTheme.colors read resolves against the palette that theme
 * provides.
 */
@UiModePreview
@Composable
fun SemanticColorsPreview() {
    MNTheme {
        // Column stacks the eighteen semantic swatches vertically, one per row.
        Column {
            ColorPreview("Light", MNTheme.colors.light)
            ColorPreview("Medium", MNTheme.colors.medium)
            ColorPreview("Dark", MNTheme.colors.dark)
            ColorPreview("Grey 1", MNTheme.colors.grey1)
            ColorPreview("Grey 2", MNTheme.colors.grey2)
            ColorPreview("Grey 3", MNTheme.colors.grey3)
            ColorPreview("Grey 4", MNTheme.colors.grey4)
            ColorPreview("Grey 5", MNTheme.colors.grey5)
            ColorPreview("Loading", MNTheme.colors.loading)
            ColorPreview("Text Light", MNTheme.colors.textLight)
            ColorPreview("Text Medium", MNTheme.colors.textMedium)
            ColorPreview("Text Dark", MNTheme.colors.textDark)
            ColorPreview("Text Night", MNTheme.colors.textNight)
            ColorPreview("Warning", MNTheme.colors.warning)
            ColorPreview("Error", MNTheme.colors.error)
            ColorPreview("Success", MNTheme.colors.success)
            ColorPreview("Admin", MNTheme.colors.admin)
            ColorPreview("Black", MNTheme.colors.black)
        }
    }
}

/**
 * StaticColors are fixed values, but MNTheme is still needed because each label reads
 * MNTheme.typography.body.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
@Preview
fun StaticColorsPreview() {
    MNTheme {
        // FlowRow places swatches side by side and wraps to a new line when the width runs out; it
        // is an experimental API, hence the OptIn.
        FlowRow {
            ColorPreview("Dark", StaticColors.dark)
            ColorPreview("DarkGrey", StaticColors.darkGrey)
            ColorPreview("Light", StaticColors.light)
            ColorPreview("Grey1", StaticColors.grey1)
            ColorPreview("Grey2", StaticColors.grey2)
            ColorPreview("Grey3", StaticColors.grey3)
            ColorPreview("LightText", StaticColors.lightText)
            ColorPreview("DarkText", StaticColors.darkText)
            ColorPreview("NightText", StaticColors.nightText)
            ColorPreview("Black", StaticColors.black)
            ColorPreview("White", StaticColors.white)
            ColorPreview("Red", StaticColors.red)
            ColorPreview("Green", StaticColors.green)
            ColorPreview("Orange", StaticColors.orange)
            ColorPreview("Blue", StaticColors.blue)
            ColorPreview("Purple", StaticColors.purple)
            ColorPreview("Yellow", StaticColors.yellow)
            ColorPreview("TransparentBlack20", StaticColors.transparentBlack20)
            ColorPreview("TransparentBlack90", StaticColors.transparentBlack90)
            ColorPreview("TransparentBlack50", StaticColors.transparentBlack50)
            ColorPreview("TransparentWhite90", StaticColors.transparentWhite90)
            ColorPreview("TransparentWhite50", StaticColors.transparentWhite50)
            ColorPreview("TransparentWhite70", StaticColors.transparentWhite70)
            ColorPreview("TransparentBlue50", StaticColors.transparentBlue50)
            ColorPreview(
                "NotificationRed",
                StaticColors.notificationRed
            )
            ColorPreview("Invisible", StaticColors.invisible)
            ColorPreview("JuicyBlue", StaticColors.juicyBlue)
            ColorPreview("JuicyGreen", StaticColors.juicyGreen)
            ColorPreview("JuicyYellow", StaticColors.juicyYellow)
            ColorPreview("JuicyRed", StaticColors.juicyRed)
            ColorPreview("JuicyOrange", StaticColors.juicyOrange)
            ColorPreview("NoopTintedBackButton", StaticColors.noopTintedBackButton)
            ColorPreview(
                "NoopTintedCloseButton",
                StaticColors.noopTintedCloseButton
            )
            ColorPreview(
                "NoopTintedNativeButton",
                StaticColors.noopTintedNativeButton
            )
            ColorPreview("Hyperlink", StaticColors.hyperlink)
        }
    }
}

/**
 * Draws one swatch: the name as text on a padded box filled with c.
 */
@Composable
private fun ColorPreview(
    name: String,
    c: Color
) {
    val textColor = when {
        // Any color with alpha below 1 gets grey4 regardless of its luminance, since it is seen
        // blended over the white drawn behind it.
        c.alpha < 1f -> StaticColors.grey4
        // Opaque colors above half luminance, such as white at 1.0, get black text; darker ones,
        // such as black at 0.0, get white.
        c.luminance() > .5f -> StaticColors.black
        else -> StaticColors.white
    }
    TextComponent(
        model = TextModel(name.toMNString(), color = textColor),
        textStyle = MNTheme.typography.body,
        modifier = Modifier
            .drawBehind {
                // Modifier order matters: the white rect is painted first and background(c) over
                // it, so translucent swatches show against white rather than whatever is behind
                // the preview; padding comes after background so the fill also covers the padded
                // area.
                drawRect(Color.White)
            }
            .background(c)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
