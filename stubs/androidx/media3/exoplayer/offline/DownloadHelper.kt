// Stand-in for Media3 (androidx.media3:media3-exoplayer): prepares a media item for download and tells
// its callback, on the main thread, when that is done.
package androidx.media3.exoplayer.offline

import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Assertions

class DownloadHelper(@JvmField val mediaItem: MediaItem) {

    interface Callback {
        fun onPrepared(helper: DownloadHelper)
    }

    /** The callback given to [prepare]. */
    @JvmField var i: Callback? = null

    /** A progressive item needs nothing loaded first, so it is prepared at once. */
    fun prepare(callback: Callback) {
        Assertions.checkState(i == null)
        i = callback
        Handler(Looper.getMainLooper()).post { Assertions.checkNotNull(i).onPrepared(this) }
    }

    fun release() {
        i = null
    }
}
