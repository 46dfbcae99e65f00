// Stand-in for the Facebook SDK (com.facebook.android:facebook-login): shows a Facebook profile
// picture once its image request has answered.
package com.facebook.login.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.internal.ImageResponse

class ProfilePictureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val image = ImageView(context).also { addView(it) }

    var imageBitmap: Bitmap? = null
        private set

    companion object {
        /** Shows the answered picture; an error or an empty answer leaves the view as it was. */
        @JvmStatic
        fun a(view: ProfilePictureView, response: ImageResponse) {
            val bitmap = response.bitmap ?: return
            if (response.error != null) return
            view.imageBitmap = bitmap
            view.image.setImageBitmap(bitmap)
        }
    }
}
