package app.ui.dispatch

import androidx.compose.ui.layout.Placeable

/**
 * Return type: Unit
 */
class PlacementFunction1(@JvmField val placeable: Placeable, @JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Case 1 uses placeRelative, which mirrors the x position in right-to-left layouts. Every
     * other index places at the origin without mirroring.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> with(p1 as Placeable.PlacementScope) { placeable.place(0, 0) }
        1 -> with(p1 as Placeable.PlacementScope) { placeable.placeRelative(0, 0) }
        else -> with(p1 as Placeable.PlacementScope) { placeable.place(0, 0) }
    }
}
