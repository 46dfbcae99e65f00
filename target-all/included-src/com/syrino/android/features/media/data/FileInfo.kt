package com.syrino.android.features.media.data

import java.io.Serializable

/**
 * A file picked to be attached: where it is and its MIME type. [empty] stands for "no file".
 */
open class FileInfo(val mimeType: String = "", val location: String = "") : Serializable {

    val isEmpty: Boolean get() = location.isEmpty()

    val isImage: Boolean get() = !isEmpty && mimeType.startsWith("image/")

    val isVideo: Boolean get() = !isEmpty && mimeType.startsWith("video/")

    companion object {
        @JvmField
        val empty = FileInfo()
    }
}
