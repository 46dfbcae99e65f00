/*
 * Writes a solid red 40x20 PNG with Skia and passes its path as the banner URL to
 * NetworkBannerImage, which is reached by reflection. A 200x60 scene is rendered until the picture
 * appears. The test then checks that red shows at a point inside the image and that a point in the
 * left padding stays transparent.
 */
package drawer.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.unit.Density
import com.syrino.android.features.drawer.pages.NavigationDrawerState
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Color
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Surface
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class NetworkBannerImageTest {
    @Test
    fun showsTheBannerPictureInsideItsPadding() {
        val banner = File.createTempFile("banner", ".png").apply { deleteOnExit() }
        val surface = Surface.makeRasterN32Premul(40, 20)
        surface.canvas.clear(Color.RED)
        // encodeToData can return null, and the !! operator then fails the test instead of writing
        // nothing.
        banner.writeBytes(surface.makeImageSnapshot().encodeToData(EncodedImageFormat.PNG)!!.bytes)

        val image = Class.forName("drawer.ui.NetworkBannerImageKt").getDeclaredMethod(
            "NetworkBannerImage", RowScope::class.java, NavigationDrawerState::class.java,
            Composer::class.java, Int::class.java,
        ).apply { isAccessible = true }
        val state = NavigationDrawerState(networkBannerUrl = banner.path)
        val scene = ImageComposeScene(200, 60, Density(1f)) {
            Row { image.invoke(null, this, state, currentComposer, 0) }
        }
        try {
            // The picture is read off the main thread; frames are drawn until it shows.
            var bitmap = Bitmap.makeFromImage(scene.render())
            // The loop polls every 20ms for at most 5 seconds, so a slow load fails the assert
            // instead of hanging.
            val deadline = System.currentTimeMillis() + 5_000
            while (bitmap.getColor(20, 12) != Color.RED && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                bitmap = Bitmap.makeFromImage(scene.render())
            }
            assertEquals(Color.RED, bitmap.getColor(20, 12))
            // Color 0 is fully transparent, so nothing is drawn at column 8, which lies in the
            // padding before the picture.
            assertEquals(0, bitmap.getColor(8, 12))
        } finally {
            scene.close()
        }
    }
}
