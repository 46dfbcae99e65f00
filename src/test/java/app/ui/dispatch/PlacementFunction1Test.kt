/*
 * Checks how PlacementFunction1 places a child, using a right-to-left 100 by 100 layout. The
 * helper measures a 10 dp box and places it through the function with a given case index. It then
 * reads back the box's x position within its parent.
 */
package app.ui.dispatch

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test

class PlacementFunction1Test {
    private fun childX(caseIndex: Int): Float {
        var x = Float.NaN
        // Right-to-left direction is what lets mirrored and unmirrored placement give different x
        // values.
        val scene = ImageComposeScene(100, 100, Density(1f), LayoutDirection.Rtl, content = {
            Layout({ Box(Modifier.size(10.dp).onGloballyPositioned { x = it.positionInParent().x }) }) { measurables, constraints ->
                val placeable = measurables.single().measure(constraints.copy(minWidth = 0, minHeight = 0))
                layout(100, 100) { PlacementFunction1(placeable, caseIndex).invoke(this) }
            }
        })
        scene.render()
        scene.close()
        return x
    }

    @Test
    fun onlyCaseOneMirrorsThePositionRightToLeft() {
        assertEquals(0f, childX(0), 0f)
        // Case 1 mirrors the position: 100 minus the box width of 10 gives 90, while cases 0 and 2
        // leave it at 0.
        assertEquals(90f, childX(1), 0f)
        assertEquals(0f, childX(2), 0f)
    }
}
