package com.syrino.android.extensions

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

fun View.gone()
{
    visibility = View.GONE
}

fun View.visible(isVisible: Boolean = true)
{
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

// Only the given margins change; null leaves a margin as it is.
fun View.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null)
{
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    start?.let { params.marginStart = it; params.leftMargin = it }
    top?.let { params.topMargin = it }
    end?.let { params.marginEnd = it; params.rightMargin = it }
    bottom?.let { params.bottomMargin = it }
    layoutParams = params
}

// Sets the gravity of the view within its parent, for the parents whose layout params carry one.
fun View.setLayoutParamsGravity(gravity: Int)
{
    when (val params = layoutParams)
    {
        is FrameLayout.LayoutParams -> params.gravity = gravity
        is LinearLayout.LayoutParams -> params.gravity = gravity
        else -> return
    }
    requestLayout()
}

