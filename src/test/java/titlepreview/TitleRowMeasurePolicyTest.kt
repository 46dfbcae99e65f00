/*
 * Lays out three fixed-size boxes with TitleRowMeasurePolicy in a 400 by 200 scene at density 1,
 * so 1dp equals 1px in the expected rectangles. It records where each box lands in the row. The
 * middle box is the title. The tests check that both sides reserve the wider side's width, that
 * the title is centred and cut to the space left between, and that a side is capped below half the
 * row.
 */
package titlepreview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test

class TitleRowMeasurePolicyTest {
    private fun placeRow(startWidth: Int, endWidth: Int, titleWidth: Int): List<Rect> {
        val bounds = arrayOfNulls<Rect>(3)
        // Stores each box's bounds within the row once placed: index 0 is the start box, 1 the
        // title and 2 the end box, matching the content order.
        fun Modifier.record(index: Int) = onGloballyPositioned { bounds[index] = it.boundsInParent() }
        val scene = ImageComposeScene(400, 200, Density(1f)) {
            Layout(
                content = {
                    Box(Modifier.size(startWidth.dp, 20.dp).record(0))
                    Box(Modifier.size(titleWidth.dp, 30.dp).record(1))
                    Box(Modifier.size(endWidth.dp, 10.dp).record(2))
                },
                measurePolicy = TitleRowMeasurePolicy,
            )
        }
        try {
            scene.render()
        } finally {
            scene.close()
        }
        // Throws if any box was never placed.
        return bounds.map { it!! }
    }

    @Test
    fun sidesShareTheWiderWidthAndTheTitleIsCentred() {
        val (start, title, end) = placeRow(startWidth = 40, endWidth = 56, titleWidth = 100)

        // The row is as tall as the 30px title, so the 20px start box is centred at top (30 - 20)
        // / 2 = 5.
        assertEquals(Rect(0f, 5f, 40f, 25f), start)
        // The title may take 400 - 2 * 56 = 288 and is centred in the row.
        assertEquals(Rect(150f, 0f, 250f, 30f), title)
        // The end box is right-aligned at 400 - 56 = 344 and centred at top (30 - 10) / 2 = 10.
        assertEquals(Rect(344f, 10f, 400f, 20f), end)
    }

    @Test
    fun aWideTitleIsCutToWhatTheSidesLeave() {
        val (_, title, _) = placeRow(startWidth = 56, endWidth = 56, titleWidth = 390)

        // 288 = 400 - 2 * 56. The 390px title is narrowed to that and starts right after the 56px
        // start side.
        assertEquals(288f, title.width)
        assertEquals(56f, title.left)
    }

    @Test
    fun sidesAreCappedBelowHalfTheRow() {
        val (start, title, end) = placeRow(startWidth = 300, endWidth = 10, titleWidth = 50)

        // The start side gets 199 of the 300 it asks for. The title keeps 400 - 2 * 199 = 2, and
        // the 10px end box stays right-aligned at 390.
        assertEquals(199f, start.width)
        assertEquals(2f, title.width)
        assertEquals(390f, end.left)
    }
}
