/*
 * Renders a button row off-screen with ImageComposeScene and samples one pixel to see which
 * background is drawn before, during and after a press. It then checks that exactly one click was
 * counted.
 */
package com.syrino.android.app.component.button

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import org.jetbrains.skia.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Test

class ButtonRowComponentTest {
    /**
     * Blue and red let the sampled pixel tell the idle and pressed backgrounds apart.
     */
    private val style = ButtonRowStyle(backgroundColor = { Color.Blue }, pressedBackgroundColor = { Color.Red })

    @Test
    fun showsThePressedBackgroundWhilePressedAndClicksOnRelease() {
        var clicks = 0
        // At density 1 one dp is one pixel, so the 100 by 40 dp spacer fills the whole 100 by 40
        // scene.
        val scene = ImageComposeScene(100, 40, Density(1f)) {
            ButtonRowComponent(onClick = { clicks++ }, shape = RectangleShape, style = style) {
                Spacer(Modifier.size(100.dp, 40.dp))
            }
        }
        // Renders a new frame on each call. Pixel (5, 5) lies inside the rectangle shape, so it
        // shows the background.
        fun colorAt() = Bitmap.makeFromImage(scene.render()).getColor(5, 5)
        try {
            assertEquals(Color.Blue.toArgb(), colorAt())
            scene.sendPointerEvent(PointerEventType.Press, Offset(50f, 20f))
            assertEquals(Color.Red.toArgb(), colorAt())
            scene.sendPointerEvent(PointerEventType.Release, Offset(50f, 20f))
            assertEquals(Color.Blue.toArgb(), colorAt())
            // One press followed by one release must give exactly one click.
            assertEquals(1, clicks)
        } finally {
            // close releases the scene even when an assert fails.
            scene.close()
        }
    }
}
