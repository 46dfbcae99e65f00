// Stand-in for Media3 (androidx.media3:media3-exoplayer): fetches a media item into the cache.
package androidx.media3.exoplayer.offline

import java.io.IOException

interface Downloader {
    fun interface ProgressListener {
        /** [percentDownloaded] is -1 while the length is unknown. */
        fun onProgress(contentLength: Long, bytesDownloaded: Long, percentDownloaded: Float)
    }

    @Throws(IOException::class, InterruptedException::class)
    fun download(progressListener: ProgressListener?)

    fun cancel()

    fun remove()
}
