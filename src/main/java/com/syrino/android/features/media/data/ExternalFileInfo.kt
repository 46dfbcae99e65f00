package com.syrino.android.features.media.data

/** A file that is already online (a GIF of the picker...), at [url]; [source] names where it was picked. */
class ExternalFileInfo(mimeType: String, url: String, val source: String) : FileInfo(mimeType, url) {
    companion object {
        @JvmStatic
        fun create(mimeType: String, url: String, source: String) = ExternalFileInfo(mimeType, url, source)
    }
}
