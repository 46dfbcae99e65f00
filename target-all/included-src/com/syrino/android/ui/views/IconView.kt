package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView

/**
 * An icon drawn at a square size given in dp.
 */
class IconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImageView(context, attrs) {

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setIconSize(dp: Int) {
        val px = (dp * resources.displayMetrics.density).toInt()
        layoutParams = (layoutParams ?: ViewGroup.LayoutParams(px, px)).apply {
            width = px
            height = px
        }
    }
}
