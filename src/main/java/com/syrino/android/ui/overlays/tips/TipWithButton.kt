package com.syrino.android.ui.overlays.tips

import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.dispatch.SwitchedFunction0
import com.google.common.util.concurrent.R0_2
import com.syrino.android.ui.fragments.MBFragment

/**
 * A tip shown over a screen, with a button; its arrow faces up or down (argument "tip_arrow_facing_up"): facing up,
 * the tip shows below its [target]. Once laid out, it dims the screen but for the target and points at it (R0_2 15).
 */
class TipWithButton : MBFragment() {
    lateinit var target: TipTarget
    val showBelowTarget = lazy(SwitchedFunction0(this, 8))
    lateinit var layout: FrameLayout
    /** The arrow, pointing at the target's middle. */
    lateinit var pointer: View
    private var cutout: TipTarget? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        object : FrameLayout(inflater.context) {
            override fun dispatchDraw(canvas: Canvas) {
                canvas.save()
                cutout?.run { canvas.clipOutRect(x, y, x + view.width, y + height) }
                canvas.drawColor(0x99000000.toInt())
                canvas.restore()
                super.dispatchDraw(canvas)
            }
        }.apply {
            layout = FrameLayout(context).also { addView(it, -1, -2); it.visibility = View.INVISIBLE }
            pointer = View(context).also { layout.addView(it, 24, 24); it.setBackgroundColor(-1) }
            post(R0_2(this@TipWithButton, 15))
        }

    fun setCutoutTarget(target: TipTarget) {
        cutout = target
        view?.invalidate()
    }

    fun setOverlayY(y: Float) {
        layout.y = y
    }
}

/** The view that a tip points at, placed in its window. */
class TipTarget(val view: View) {
    private val location get() = IntArray(2).also { view.getLocationInWindow(it) }
    val x get() = location[0]
    val y get() = location[1]
    val height get() = view.height
    val targetCenterX get() = x + view.width / 2f
    fun bringTargetViewFront() = view.bringToFront()
}
