package com.syrino.android.extensions

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.syrino.android.app.utils.RemoteAsset

// Shows the placeholder, then the image at the URL once it has been fetched (if the view still
// asks for that URL by then). A blank URL leaves the placeholder.
fun ImageView.load(url: String?, placeholder: Drawable?)
{
    setImageDrawable(placeholder)
    tag = url
    if (url.isNullOrBlank()) return
    RemoteAsset.fetch(url) { bytes ->
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return@fetch
        Handler(Looper.getMainLooper()).post { if (tag == url) setImageBitmap(bitmap) }
    }
}
