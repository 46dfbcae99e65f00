// Stand-in for Compose Foundation (androidx.compose.foundation:foundation, compiled Android build): a
// scrollable node's part that follows the focused child's bounds (E), so it can keep them in view.
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

class y_2 {
    /** Follows the focused child. */
    @JvmField
    val E = FocusedChildTracker()

    class FocusedChildTracker {
        var focusedChild: LayoutCoordinates? = null
            private set

        /** The focused child's bounds in its window, or null when none is focused (or it left). */
        val focusedBounds: Rect?
            get() = focusedChild?.takeIf { it.isAttached }?.let {
                val position = it.localToWindow(androidx.compose.ui.geometry.Offset.Zero)
                Rect(position.x, position.y, position.x + it.size.width, position.y + it.size.height)
            }

        fun onFocusBoundsChanged(newBounds: LayoutCoordinates?) {
            focusedChild = newBounds
        }
    }
}
