package com.syrino.android.contexts

import android.graphics.BitmapFactory
import android.graphics.ColorSpace

/**
 * Bitmap decoding options that only newer platforms have (API 26 and up).
 */
object BitmapOptionsHelper {
    @JvmStatic
    fun setPreferredColorSpace(options: BitmapFactory.Options, colorSpace: ColorSpace?) {
        options.inPreferredColorSpace = colorSpace
    }
}
