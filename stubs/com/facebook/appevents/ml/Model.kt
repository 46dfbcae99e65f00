// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): an on-device model read
// from its downloaded file.
package com.facebook.appevents.ml

import java.io.File

class Model private constructor(val file: File) {
    companion object {
        /** The model in the file, or null when the file holds nothing. */
        @JvmStatic
        fun build(file: File): Model? = if (file.isFile && file.length() > 0) Model(file) else null
    }
}
