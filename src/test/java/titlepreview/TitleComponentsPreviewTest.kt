/*
 * Renders TitleComponentsPreview off-screen at 400 by 400 pixels and density 1. It checks the text
 * exposed through semantics, then samples one pixel per bar to tell apart the three bars'
 * backgrounds.
 */
package titlepreview

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import com.syrino.android.app.theme.LightColorTheme
import com.syrino.android.app.theme.StaticColors
import com.syrino.android.features.SceneTexts
import org.jetbrains.skia.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Test

class TitleComponentsPreviewTest {
    @Test
    fun showsThreeBarsInTheirColorStylesWithTitlesWhereGiven() {
        val scene = ImageComposeScene(400, 400, Density(1f)) { TitleComponentsPreview() }
        try {
            val bitmap = Bitmap.makeFromImage(scene.render())
            // Gathers text from every semantics owner in the scene, in the order they are visited.
            val texts = scene.semanticsOwners.flatMap { SceneTexts.texts(it.rootSemanticsNode) }
            // The SEMANTIC bar is given no optionsTitle.
            assertEquals(listOf("dnfrujgfg", "dnfrujgfg"), texts)
            // Bars are 56px high (density 1): header color, then white, then the theme's fill.
            val colors = LightColorTheme()
            // Rows 2, 58 and 114 each sit 2px into the first, second and third bar. Row 200 lies
            // below all three, which end at 168.
            assertEquals(colors.theme.headerColor.toArgb(), bitmap.getColor(200, 2))
            assertEquals(StaticColors.white.toArgb(), bitmap.getColor(200, 58))
            assertEquals(colors.fill.toArgb(), bitmap.getColor(200, 114))
            assertEquals(Color.Transparent.toArgb(), bitmap.getColor(200, 200))
        } finally {
            // Closing in finally frees the scene even when an assertion fails.
            scene.close()
        }
    }
}
