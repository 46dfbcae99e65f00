package com.syrino.android.models.utils.images

import android.net.Uri
import com.syrino.android.data.constants.ImageScale

object ImgUtil
{
    // The image server's URL for the image at the size, fitted as the scale says. Blank stays blank.
    @JvmStatic
    fun generateImagePath(url: String?, width: Int, height: Int, scale: ImageScale): String
    {
        if (url.isNullOrBlank()) return ""
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("w", width.toString())
            .appendQueryParameter("h", height.toString())
            .appendQueryParameter("fit", scale.value)
            .build().toString()
    }
}
