package com.syrino.android.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A bar chart of values; the bar at the marked point is drawn in the marker color and the marker
 * listener is told its color and index, so a marker line can follow it.
 */
class ChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    fun interface OnMarkerRenderEventListener {
        fun onRenderMarker(color: Int, pointIndex: Int)
    }

    private var values: List<Float> = emptyList()
    private var markerIndex = -1
    var barColor = Color.rgb(166, 166, 166)
    var markerColor = Color.rgb(47, 111, 228)
    var onMarkerRenderEventListener: OnMarkerRenderEventListener? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)



    override fun onDraw(canvas: Canvas) {
        if (values.isEmpty()) return
        val max = values.maxOrNull()?.takeIf { it > 0 } ?: 1f
        val slot = width / values.size.toFloat()
        values.forEachIndexed { index, value ->
            paint.color = if (index == markerIndex) markerColor else barColor
            val top = height - height * (value / max)
            canvas.drawRect(slot * index + slot * .15f, top, slot * (index + 1) - slot * .15f, height.toFloat(), paint)
        }
        if (markerIndex in values.indices) onMarkerRenderEventListener?.onRenderMarker(markerColor, markerIndex)
    }
}
