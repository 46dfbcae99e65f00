package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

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

    fun showSpinner() {
        icon.visibility = View.GONE
        spinner.visibility = View.VISIBLE
    }

    fun hideSpinner() {
        spinner.visibility = View.GONE
        icon.visibility = View.VISIBLE
    }
}
