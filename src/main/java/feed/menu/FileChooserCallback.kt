package feed.menu

import android.net.Uri

/** Gets the files that the file chooser picked (none when it was cancelled). */
fun interface FileChooserCallback {
    fun onFilesChosen(uris: List<Uri>)
}
