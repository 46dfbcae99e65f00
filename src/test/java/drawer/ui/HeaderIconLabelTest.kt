/*
 * Renders the HeaderIconLabel composable, found by reflection, in a 300x60 scene at density 1, so
 * dp and pixels match. It checks the semantics text and samples pixels of the rendered image for
 * the icon's tint. The reflected method takes the RowScope receiver, a Composer and an Int, so it
 * is invoked inside a Row with this, currentComposer and 0.
 */
package drawer.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import com.syrino.android.app.theme.LightColorTheme
import com.syrino.android.features.SceneTexts
import org.jetbrains.skia.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeaderIconLabelTest {
    @Test
    fun showsTheHeaderIconThenTheDrawerTitleInTheHeaderIconColor() {
        // The composable is private to its file and nothing calls it yet, so it is reached directly.
        val label = Class.forName("drawer.ui.HeaderIconLabelKt")
            .getDeclaredMethod("HeaderIconLabel", RowScope::class.java, Composer::class.java, Int::class.java)
            .apply { isAccessible = true }
        val scene = ImageComposeScene(300, 60, Density(1f)) {
            // The instance argument is null because the method is static on the file's Kt class.
            Row { label.invoke(null, this, currentComposer, 0) }
        }
        try {
            val bitmap = Bitmap.makeFromImage(scene.render())
            val root = scene.semanticsOwners.single().rootSemanticsNode
            assertEquals(listOf("Syrino"), SceneTexts.texts(root))
            // The 24dp icon sits after 16dp of start padding, tinted like the title.
            val iconColor = LightColorTheme().iconOnHeaderTheme.toArgb()
            // At x = 28 the sample is 16px of padding plus 12, the middle of the 24px icon, and y
            // = 12 is its vertical middle.
            assertEquals(iconColor, bitmap.getColor(28, 12))
            // No pixel in the first 16 columns has the icon color, so the start padding is empty.
            assertTrue((0 until 16).none { bitmap.getColor(it, 12) == iconColor })
        } finally {
            scene.close()
        }
    }
}
