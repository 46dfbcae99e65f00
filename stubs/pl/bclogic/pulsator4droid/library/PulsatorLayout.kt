// Stand-in for Pulsator4Droid (pl.bclogic:pulsator4droid): a layout that draws [count] circles
// growing out from its centre and fading, again every [duration] ms while started.
package pl.bclogic.pulsator4droid.library

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import kotlin.math.min

/**
 * This stub reads none of the library's pulse XML attributes from attrs, so count, duration, color
 * and interpolator keep these defaults unless they are set in code.
 */
class PulsatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var animator: ValueAnimator? = null
    private var progress = 0f

    var count = 4
    var duration = 7000
    var color = Color.rgb(0, 116, 193)
        set(value) {
            field = value
            invalidate()
        }

    /** 0 linear, 1 accelerate, 2 decelerate, 3 accelerate-decelerate. */
    var interpolator = INTERP_LINEAR

    val isStarted: Boolean
        get() = animator?.isStarted == true

    init {
        setWillNotDraw(false)
    }

    fun start() {
        stop()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@PulsatorLayout.duration.toLong()
            repeatCount = ValueAnimator.INFINITE
            interpolator = when (this@PulsatorLayout.interpolator) {
                INTERP_ACCELERATE -> AccelerateInterpolator()
                INTERP_DECELERATE -> DecelerateInterpolator()
                INTERP_ACCELERATE_DECELERATE -> AccelerateDecelerateInterpolator()
                else -> LinearInterpolator()
            }
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        progress = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isStarted) return
        val radius = min(width, height) / 2f
        for (i in 0 until count) {
            val phase = (progress + i.toFloat() / count) % 1f
            paint.color = color
            paint.alpha = ((1f - phase) * 255).toInt()
            canvas.drawCircle(width / 2f, height / 2f, radius * phase, paint)
        }
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    companion object {
        const val INTERP_LINEAR = 0
        const val INTERP_ACCELERATE = 1
        const val INTERP_DECELERATE = 2
        const val INTERP_ACCELERATE_DECELERATE = 3
    }
}
