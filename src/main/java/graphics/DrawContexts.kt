package graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

/** Ends a transformed drawing: restores the canvas saved before it and the drawing size. */
object DrawContexts {
    fun restoreDrawContext(context: DrawContext, size: Size) {
        context.canvas.restore()
        context.size = size
    }
}
