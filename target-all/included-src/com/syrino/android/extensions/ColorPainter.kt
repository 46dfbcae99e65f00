package com.syrino.android.extensions

import android.widget.ImageView

/**
 * Tints images in code.
 */
object ColorPainter
{
    @JvmStatic
    fun paintColor(view: ImageView, color: Int) = view.setColorFilter(color)
}
