// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): downloads one file and
// hands it to its callback.
package com.facebook.appevents.internal

import java.io.File
import java.net.URL

class FileDownloadTask(private val uriStr: String, private val destFile: File, private val onSuccess: Callback) {
    /** Downloads the file; on success the callback gets it, on failure nothing is called. */
    fun execute() {
        val ok = try {
            URL(uriStr).openStream().use { input -> destFile.outputStream().use { input.copyTo(it) } }
            true
        } catch (e: Exception) {
            false
        }
        if (ok) onSuccess.onComplete(destFile)
    }

    fun interface Callback {
        fun onComplete(file: File)
    }
}
