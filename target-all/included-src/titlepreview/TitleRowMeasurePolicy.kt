package titlepreview

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import com.syrino.android.extensions.half
import kotlin.ranges.coerceAtMost

/**
 * Custom measure policy for TitleComponent.
 */
object TitleRowMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {

        // Children must come in the order start, title, end; fewer than three throws
        // IndexOutOfBoundsException.
        val leftElement = measurables[0]
        val centralTitle = measurables[1]
        val rightElement = measurables[2]

        // All the widths should be equal.
        val sideElementWidth =
            maxOf(
                leftElement.minIntrinsicWidth(constraints.maxHeight),
                rightElement.minIntrinsicWidth(constraints.maxHeight),
            )
                // but they can't be longer than half the parent's width, minus 1
                .coerceAtMost(constraints.maxWidth.half() - 1)

        // Side elements are measured with their width capped to sideElementWidth.
        val startPlaceable =
            leftElement.measure(
                constraints.copy(maxWidth = sideElementWidth),
            )

        // Both sides share one cap, leaving equal space on each side of the title.
        val endPlaceable =
            rightElement.measure(
                constraints.copy(maxWidth = sideElementWidth),
            )

        // The title gets what the two side slots leave: with maxWidth 400 and a side width of 56,
        // that is 288.
        val centralTitlePlaceable =
            centralTitle.measure(
                constraints.copy(maxWidth = constraints.maxWidth - (sideElementWidth * 2)),
            )

        // Height is the maximum height of the items.
        val layoutHeight =
            maxOf(startPlaceable.height, maxOf(centralTitlePlaceable.height, endPlaceable.height))

        // The row always takes the full max width, so the parent must give a bounded width.
        val layoutWidth = constraints.maxWidth

        // Place the composable children in the current layout's coordinate system.
        return layout(layoutWidth, layoutHeight) {
            TitleRowPlacement(
                leftElement = startPlaceable,
                layoutHeight = layoutHeight,
                centralTitle = centralTitlePlaceable,
                layoutWidth = layoutWidth,
                customizableButton = endPlaceable,
                sideElementWidth = sideElementWidth
            )
        }
    }
}
