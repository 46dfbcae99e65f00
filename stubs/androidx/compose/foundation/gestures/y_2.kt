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

        fun onFocusBoundsChanged(newBounds: LayoutCoordinates?) {
            focusedChild = newBounds
        }
    }
}
