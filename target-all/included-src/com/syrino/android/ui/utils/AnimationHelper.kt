package com.syrino.android.ui.utils

import android.view.View
import android.view.ViewGroup
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback

/**
 * Small view animations: fades, an expanding reveal, and the pressed-in look of a list row.
 */
object AnimationHelper {
    private const val DURATION = 200L

    /** Makes [view] ready to fade in: shown, but fully transparent. */
    @JvmStatic
    fun fadeInSetup(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun fadeIn(view: View) {
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(DURATION).start()
    }

    /** Fades [view] out, then takes it out of the layout. */
    @JvmStatic
    fun fadeOut(view: View) {
        view.animate().alpha(0f).setDuration(DURATION).withEndAction { view.visibility = View.GONE }.start()
    }

    /**
     * Reveals [view] by growing it from no height to its own, then calls [onExpanded].
     */
    @JvmStatic
    fun expandView(view: View, onExpanded: MNAction?) {
        val width = View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.AT_MOST)
        view.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val target = view.measuredHeight
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        android.animation.ValueAnimator.ofInt(0, target).apply {
            duration = DURATION
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    view.requestLayout()
                    MNCallback.safeInvoke(onExpanded)
                }
            })
            start()
        }
    }

    /** A row that looks pressed in (sunk) is drawn slightly smaller and dimmer; false restores it. */
    @JvmStatic
    fun applySunkEdge(view: View, sunk: Boolean) {
        val scale = if (sunk) .97f else 1f
        view.scaleX = scale
        view.scaleY = scale
        view.alpha = if (sunk) .85f else 1f
    }
}
