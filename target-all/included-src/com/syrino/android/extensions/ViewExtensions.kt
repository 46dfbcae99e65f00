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


val View.layoutInflater: android.view.LayoutInflater
    get() = android.view.LayoutInflater.from(context)

// Margins from dimension resources; null leaves a margin as it is.
fun View.setMarginsRes(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null)
{
    fun px(resId: Int?) = resId?.let { resources.getDimensionPixelSize(it) }
    setMargins(px(start), px(top), px(end), px(bottom))
}

// Padding from dimension resources; null leaves a side as it is.
fun View.alterPaddingRes(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null)
{
    fun px(resId: Int?, current: Int) = resId?.let { resources.getDimensionPixelSize(it) } ?: current
    setPaddingRelative(px(start, paddingStart), px(top, paddingTop), px(end, paddingEnd), px(bottom, paddingBottom))
}

fun View.setLayoutParamsHeight(height: Int)
{
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    params.height = height
    layoutParams = params
}

// Sets the height from a dimension resource; null leaves it as it is.
fun View.updateDimensionsRes(heightRes: Int?)
{
    heightRes?.let { setLayoutParamsHeight(resources.getDimensionPixelSize(it)) }
}

// Shows or hides the view, then runs the matching action with it.
fun View.toggleVisibilityWithAction(isVisible: Boolean, onShown: (View) -> Unit, onHidden: (View) -> Unit)
{
    visible(isVisible)
    if (isVisible) onShown(this) else onHidden(this)
}
