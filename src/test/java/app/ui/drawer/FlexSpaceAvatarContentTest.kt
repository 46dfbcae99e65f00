/*
 * Renders the flex space avatar in a 40 by 40 pixel icon slot at density 1, where one dp is one
 * pixel. It then samples the bitmap to check for a centred 24 dp circle in the theme's loading
 * colour when no avatar URL is set.
 */
package app.ui.drawer

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.unit.Density
import com.syrino.android.app.theme.LightColorTheme
import com.syrino.android.features.drawer.components.IconContainer
import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState
import org.jetbrains.skia.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class FlexSpaceAvatarContentTest {
    @Test
    fun drawsTheAvatarAsA24DpCircleInTheIconSlot() {
        val item = FlexSpaceItemState({}, {}, avatarUrl = null)
        val scene = ImageComposeScene(40, 40, Density(1f)) {
            IconContainer { with(FlexSpaceAvatarContent(item)) { invoke() } }
        }
        // The try and finally close the scene even if rendering throws.
        val bitmap = try {
            Bitmap.makeFromImage(scene.render())
        } finally {
            scene.close()
        }
        // A Compose Color packs an sRGB colour as ARGB in its upper 32 bits, and shifting right by
        // 32 gives the same ARGB int that Bitmap.getColor returns.
        val placeholder = LightColorTheme().loading.value.toLong().ushr(32).toInt()
        // The circle is 24 px wide, centred in the 40 px slot: from 8 to 32.
        assertEquals(placeholder, bitmap.getColor(20, 20))
        // x 10 is 10 px from the centre, inside the 12 px radius.
        assertEquals(placeholder, bitmap.getColor(10, 20))
        assertNotEquals(placeholder, bitmap.getColor(5, 20))
        // The point (9, 9) is about 15.6 px from the centre at (20, 20), past the 12 px radius, so
        // only a round shape passes here.
        assertNotEquals(placeholder, bitmap.getColor(9, 9))
    }
}
