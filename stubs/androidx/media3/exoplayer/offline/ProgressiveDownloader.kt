// Stand-in for Media3 (androidx.media3:media3-exoplayer): downloads one progressive stream (a single file)
// into a cache folder, under the key its data spec gives.
package androidx.media3.exoplayer.offline

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.datasource.cache.CacheWriter
import java.io.File

class ProgressiveDownloader @JvmOverloads constructor(
    mediaItem: MediaItem,
    private val cacheDirectory: File,
    private val cacheKeyFactory: CacheKeyFactory = CacheKeyFactory.DEFAULT,
) : Downloader {
    /**
     * Flags stay 0 here; Media3 sets FLAG_ALLOW_CACHE_FRAGMENTATION on this spec.
     */
    @JvmField val dataSpec: DataSpec = mediaItem.localConfiguration!!.let { DataSpec(it.uri, key = it.customCacheKey) }

    /** The listener of the download under way. */
    @JvmField var progressListener: Downloader.ProgressListener? = null

    @Volatile private var writer: CacheWriter? = null

    override fun download(progressListener: Downloader.ProgressListener?) {
        this.progressListener = progressListener
        val writer = CacheWriter(cacheDirectory, dataSpec, cacheKeyFactory) { contentLength, bytesDownloaded, _ ->
            this.progressListener?.onProgress(
                contentLength,
                bytesDownloaded,
                if (contentLength == -1L || contentLength == 0L) -1f else bytesDownloaded * 100f / contentLength,
            )
        }
        this.writer = writer
        writer.cache()
    }

    override fun cancel() {
        writer?.cancel()
    }

    override fun remove() {
        CacheWriter.cacheFile(cacheDirectory, cacheKeyFactory.buildCacheKey(dataSpec)).delete()
    }
}
