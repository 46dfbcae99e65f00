// Stand-in for the Facebook SDK (com.facebook.android:facebook-common): a request for a profile
// picture, answered through its callback.
package com.facebook.internal

import android.net.Uri

class ImageRequest(val imageUri: Uri, val callback: Callback?) {
    fun interface Callback {
        fun onCompleted(response: ImageResponse)
    }
}
