package com.syrino.android.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A notification mark: a plain bullet, or a count in a pill. The inner color fills it, the outer
 * color rings it; both are picked by style numbers, as is its size (0 small, 1 medium, 2 large).
 */
class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var innerColor = colorForStyle(8)
    private var outerColor = colorForStyle(1)
    private var sizeDp = 16
    private var style = 1
    var count: Int? = null
        private set

    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.style = Paint.Style.STROKE }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    fun setInnerColorStyle(style: Int) = changed { innerColor = colorForStyle(style) }

    fun setOuterColorStyle(style: Int) = changed { outerColor = colorForStyle(style) }

    fun setSize(size: Int) = changed { sizeDp = 12 + 4 * size.coerceIn(0, 2) }

    /** 1 is the plain mark; other styles draw the count in the inner color of that style. */
    fun setStyle(style: Int) = changed {
        this.style = style
        if (style != 1) innerColor = colorForStyle(style)
    }

    fun setBullet() = changed { count = null }

    fun setCount(count: Int) = changed { this.count = count }

    private fun changed(change: () -> Unit) {
        change()
        requestLayout()
        invalidate()
    }

    private val label: String? get() = count?.let { if (it > 99) "99+" else it.toString() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        val height = sizeDp * density
        text.textSize = height * .6f
        val width = label?.let { maxOf(height, text.measureText(it) + height / 2) } ?: height
        setMeasuredDimension(resolveSize(width.toInt(), widthMeasureSpec), resolveSize(height.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        ring.strokeWidth = height / 8f
        fill.color = innerColor
        ring.color = outerColor
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, fill)
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, ring)
        label?.let { canvas.drawText(it, width / 2f, radius - (text.descent() + text.ascent()) / 2, text) }
    }

    companion object {
        /** The indicator palette: 1 white, 8 notification red, others the app's accents. */
        fun colorForStyle(style: Int): Int = when (style) {
            0 -> Color.TRANSPARENT
            1 -> Color.WHITE
            2 -> Color.rgb(26, 26, 26)
            3 -> Color.rgb(47, 111, 228)
            4 -> Color.rgb(46, 158, 91)
            5 -> Color.rgb(240, 138, 36)
            6 -> Color.rgb(123, 79, 214)
            7 -> Color.rgb(166, 166, 166)
            else -> Color.rgb(255, 59, 48)
        }
    }
}
