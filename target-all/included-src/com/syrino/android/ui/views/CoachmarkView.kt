package com.syrino.android.ui.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A small dot that draws attention to what it sits beside by pulsing, once started.
 */
class CoachmarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var pulse: ObjectAnimator? = null

    val isStarted: Boolean get() = pulse != null

    fun start() {
        pulse = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, .3f).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stop() {
        pulse?.cancel()
        pulse = null
        alpha = 1f
    }
}
