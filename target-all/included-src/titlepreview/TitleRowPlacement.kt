package titlepreview

import androidx.compose.ui.layout.Placeable

/**
 * Places TitleComponent's row: the start element at the start, the end element (the customizable
 * button) at the end, each in a slot of [sideElementWidth], and the title centred in the row. All
 * three are centred vertically. Positions mirror in right-to-left layouts.
 */
fun Placeable.PlacementScope.TitleRowPlacement(
    leftElement: Placeable,
    layoutHeight: Int,
    centralTitle: Placeable,
    layoutWidth: Int,
    customizableButton: Placeable,
    sideElementWidth: Int,
) {
    fun centredY(placeable: Placeable) = (layoutHeight - placeable.height) / 2

    leftElement.placeRelative(0, centredY(leftElement))
    centralTitle.placeRelative((layoutWidth - centralTitle.width) / 2, centredY(centralTitle))
    // The end element sits at the outer edge of its slot, which is at most sideElementWidth wide.
    customizableButton.placeRelative(layoutWidth - customizableButton.width.coerceAtMost(sideElementWidth), centredY(customizableButton))
}
