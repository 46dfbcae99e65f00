/*
 * Checks SelectableButtonRowLambda by building it with its captured arguments and running it as
 * the content of a 100 by 40 scene. Pointer events at the centre check that a tap selects once and
 * a held press counts one long press, while a disabled row ignores taps.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test

class SelectableButtonRowLambdaTest {

    @Suppress("UNCHECKED_CAST")
    private fun scene(onClick: () -> Unit, onLongPress: () -> Unit, enabled: Boolean): ImageComposeScene {
        // The spacer fills the whole 100 by 40 scene, so point (50, 20) falls on the row.
        val content: @Composable RowScope.() -> Unit = { Spacer(Modifier.size(100.dp, 40.dp)) }
        // Built reflectively: compiled, the composable content is the Function3 that the
        // constructor takes, which Kotlin's own function-type cast would refuse.
        val restart = SelectableButtonRowLambda::class.java.constructors.single().newInstance(
            onClick, Modifier, onLongPress, enabled, Arrangement.Start, Alignment.CenterVertically,
            RectangleShape, { _: Any? -> }, content, 0, 0,
        )
        return ImageComposeScene(100, 40, Density(1f), content = restart as @Composable () -> Unit)
    }

    @Test
    fun runsTheRowWithItsCapturedArgumentsSoTapsSelectAndLongPressesHoldOn() {
        var selected = 0
        var longPressed = 0
        val scene = scene({ selected++ }, { longPressed++ }, enabled = true)
        try {
            scene.render()
            // A 50 ms press and release is a tap. Rendering at 100 ms (the value is in
            // nanoseconds) lets it be handled before the next press begins.
            scene.sendPointerEvent(PointerEventType.Press, Offset(50f, 20f), timeMillis = 0)
            scene.sendPointerEvent(PointerEventType.Release, Offset(50f, 20f), timeMillis = 50)
            scene.render(100_000_000)
            scene.sendPointerEvent(PointerEventType.Press, Offset(50f, 20f), timeMillis = 1_000)
            // The press is held from 1 s to 2 s. The sleep and the 2 s render let the long-press
            // timeout pass on both the wall clock and the scene's frame clock before release.
            Thread.sleep(1_000)
            scene.render(2_000_000_000)
            scene.sendPointerEvent(PointerEventType.Release, Offset(50f, 20f), timeMillis = 2_000)
            // The tap and the hold must each be counted exactly once, so the long press is not
            // also treated as a click.
            assertEquals(1, selected)
            assertEquals(1, longPressed)
        } finally {
            scene.close()
        }
    }

    @Test
    fun aDisabledRowTakesNoTaps() {
        var selected = 0
        val scene = scene({ selected++ }, {}, enabled = false)
        try {
            scene.render()
            // With enabled false, a press and release at the same spot must not run onClick.
            scene.sendPointerEvent(PointerEventType.Press, Offset(50f, 20f))
            scene.sendPointerEvent(PointerEventType.Release, Offset(50f, 20f))
            assertEquals(0, selected)
        } finally {
            scene.close()
        }
    }
}
