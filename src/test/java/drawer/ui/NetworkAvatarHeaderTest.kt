/*
 * Renders NetworkAvatarHeader, reached by reflection, with a state that has a name but no avatar
 * picture. The scene is 400x80 at density 1, so dp and pixels agree. The test checks that the name
 * is the only text child and is marked as a heading, that the avatar area is painted in the
 * theme's loading color, and that the name starts after the padding, the avatar and a gap.
 */
package drawer.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.syrino.android.app.theme.LightColorTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.drawer.pages.NavigationDrawerState
import org.jetbrains.skia.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkAvatarHeaderTest {
    @Test
    fun showsTheNetworksAvatarThenItsNameAsAHeading() {
        // The composable is reached directly, as the drawer list calls it.
        val header = Class.forName("drawer.ui.NetworkAvatarHeaderKt").getDeclaredMethod(
            "NetworkAvatarHeader", RowScope::class.java, NavigationDrawerState::class.java,
            Composer::class.java, Int::class.java,
        ).apply { isAccessible = true }
        val state = NavigationDrawerState(networkName = "Trail Runners".toMNString())
        val scene = ImageComposeScene(400, 80, Density(1f)) {
            // The receiver argument is null because the method is static. this supplies the
            // RowScope and 0 the Int argument.
            Row { header.invoke(null, this, state, currentComposer, 0) }
        }
        try {
            val bitmap = Bitmap.makeFromImage(scene.render())
            // single() also asserts that exactly one child node carries text.
            val name = scene.semanticsOwners.single().rootSemanticsNode.children.single {
                it.config.getOrNull(SemanticsProperties.Text) != null
            }
            assertEquals("Trail Runners", name.config[SemanticsProperties.Text].single().text)
            assertTrue(name.config.contains(SemanticsProperties.Heading))
            // The 40dp avatar (no picture: its placeholder color) starts after 16dp.
            assertEquals(LightColorTheme().loading.toArgb(), bitmap.getColor(36, 20))
            // 16 padding + 40 avatar + 8 gap = 64, the least left edge allowed for the name.
            assertTrue(name.boundsInRoot.left >= 16 + 40 + 8)
        } finally {
            scene.close()
        }
    }
}
