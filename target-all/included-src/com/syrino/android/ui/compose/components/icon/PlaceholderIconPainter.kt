package com.syrino.android.ui.compose.components.icon

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/**
 * Paints a drawable resource's icon for Compose. The app's icon art is a placeholder, so each
 * icon is one solid shape: a disc, or a rounded square for odd resource ids, which tells
 * neighbouring icons apart. Its color comes from the tint of the Icon that draws it.
 */
class PlaceholderIconPainter(val drawableId: Int) : Painter() {
    override val intrinsicSize: Size get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        val inset = size.minDimension / 8
        val side = size.minDimension - inset * 2
        val topLeft = androidx.compose.ui.geometry.Offset((size.width - side) / 2, (size.height - side) / 2)
        if (drawableId % 2 == 0) {
            drawCircle(Color.Black, radius = side / 2)
        } else {
            drawRoundRect(Color.Black, topLeft, Size(side, side), CornerRadius(side / 4))
        }
    }

    override fun equals(other: Any?) = other is PlaceholderIconPainter && other.drawableId == drawableId
    override fun hashCode() = drawableId
}
