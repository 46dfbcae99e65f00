package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

/**
 * An icon with a label beside it (an RSVP choice...). While something it started is on its way,
 * a spinner takes the icon's place.
 */
class IconWithTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val icon = ImageView(context)
    val label = TextView(context)
    private val spinner = ProgressBar(context).apply { visibility = View.GONE }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val iconSize = (20 * resources.displayMetrics.density).toInt()
        addView(icon, LayoutParams(iconSize, iconSize))
        addView(spinner, LayoutParams(iconSize, iconSize))
        addView(label)
    }

    val isSpinnerShown: Boolean get() = spinner.visibility == View.VISIBLE

    fun setIcon(@DrawableRes res: Int) = icon.setImageResource(res)

    fun setIconSize(dp: Int) {
        val size = (dp * resources.displayMetrics.density).toInt()
        icon.layoutParams = (icon.layoutParams as LayoutParams).apply { width = size; height = size }
    }

    fun setIconColor(color: Int) = icon.setColorFilter(color)

    fun setText(text: CharSequence) {
        label.text = text
    }

    /** The gap (a dimension resource) between the icon and the label. */
    fun setTextIconMarginRes(@DimenRes res: Int) {
        val gap = resources.getDimensionPixelSize(res)
        label.layoutParams = (label.layoutParams as LayoutParams).apply { marginStart = gap; marginEnd = gap }
    }

    /** 0 puts the label before the icon, 1 after it. */
    fun setTextPosition(position: Int) {
        removeView(label)
        addView(label, if (position == 0) 0 else childCount)
    }

    fun setTextStyle(@StyleRes style: Int) = label.setTextAppearance(style)

    /** The label's colour, in place of its style's. */
    fun setOverrideTextColor(color: Int) = label.setTextColor(color)

    fun showSpinner() {
        icon.visibility = View.GONE
        spinner.visibility = View.VISIBLE
    }

    fun hideSpinner() {
        spinner.visibility = View.GONE
        icon.visibility = View.VISIBLE
    }
}
