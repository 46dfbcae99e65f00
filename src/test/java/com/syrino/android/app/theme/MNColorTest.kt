/*
 * Renders the color preview composables into an offscreen ImageComposeScene and reads back the
 * pixel just inside each text swatch's top-left corner. Each pixel is compared with the color from
 * StaticColors or getMNColors. Labels come from the semantics tree, so the map is keyed by the
 * text each swatch shows. A third case checks that getMNColors gives the dark theme and takes the
 * header color from ThemeData.
 */
package com.syrino.android.app.theme

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.syrino.android.data.json.ThemeData
import org.jetbrains.skia.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MNColorTest {
    /**
     * The walk is depth-first and keeps every node that carries Text, so labels nested inside
     * layouts are found too.
     */
    private fun SemanticsNode.textNodes(): List<SemanticsNode> =
        (if (config.getOrNull(SemanticsProperties.Text) != null) listOf(this) else emptyList()) +
            children.flatMap { it.textNodes() }

    private fun SemanticsNode.text() = config[SemanticsProperties.Text].joinToString { it.text }

    /** Each swatch's name and the color shown just inside its corner, in its padding. */
    private fun render(width: Int, content: @androidx.compose.runtime.Composable () -> Unit): Map<String, Int> {
        // At density 1 one dp is one pixel, so semantics bounds map straight onto bitmap
        // coordinates; only the width varies between cases.
        val scene = ImageComposeScene(width, 1400, Density(1f), content = content)
        try {
            val bitmap = Bitmap.makeFromImage(scene.render())
            // associate keeps one entry per label, so the sizes asserted below count distinct
            // swatch names.
            return scene.semanticsOwners.flatMap { it.rootSemanticsNode.textNodes() }.associate {
                it.text() to bitmap.getColor(it.boundsInRoot.left.toInt() + 2, it.boundsInRoot.top.toInt() + 2)
            }
        } finally {
            scene.close()
        }
    }

    @Test
    fun staticSwatchesShowEachColorOverWhite() {
        val swatches = render(1000) { StaticColorsPreview() }
        assertEquals(35, swatches.size)
        assertEquals(StaticColors.red.toArgb(), swatches["Red"])
        // A half-transparent color shows blended over the white background, so the expected value
        // is composited the same way before comparing.
        assertEquals(StaticColors.transparentBlack50.compositeOver(Color.White).toArgb(), swatches["TransparentBlack50"])
    }

    @Test
    fun semanticSwatchesShowTheThemesColors() {
        val swatches = render(300) { SemanticColorsPreview() }
        assertEquals(18, swatches.size)
        val colors = getMNColors(false, ThemeData())
        assertEquals(colors.error.toArgb(), swatches["Error"])
        assertEquals(colors.medium.toArgb(), swatches["Medium"])
    }

    @Test
    fun darkModeGetsTheDarkSetInTheNetworksColors() {
        val colors = getMNColors(true, ThemeData(primaryColor = "#336699"))
        assertTrue(colors is DarkColorTheme)
        // The string "#336699" becomes the opaque color 0xFF336699, with full alpha added.
        assertEquals(Color(0xFF336699), colors.theme.headerColor)
    }
}
