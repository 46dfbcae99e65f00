// Stand-in for the Facebook SDK (com.facebook.android:facebook-common): a loaded picture or why
// it could not be loaded.
package com.facebook.internal

import android.graphics.Bitmap

class ImageResponse(val request: ImageRequest, val error: Exception?, val isCachedRedirect: Boolean, val bitmap: Bitmap?)
