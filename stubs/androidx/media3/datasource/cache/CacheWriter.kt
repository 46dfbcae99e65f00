// Stand-in for Media3 (androidx.media3:media3-datasource): copies a data spec's bytes into a cache folder,
// one file per cache key, reporting progress as it goes. Reads file: URIs from disk and others by URL.
package androidx.media3.datasource.cache

import androidx.media3.datasource.DataSpec
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.net.URL
import java.security.MessageDigest

/**
 * Copies a spec's bytes straight into one file per cache key in a plain folder, the file named by
 * the SHA-256 hex of the key. Media3's CacheWriter instead takes a CacheDataSource and writes
 * through it into its Cache, which keeps the bytes as span files.
 */
class CacheWriter(
    private val cacheDirectory: File,
    private val dataSpec: DataSpec,
    private val cacheKeyFactory: CacheKeyFactory,
    private val progressListener: ProgressListener?,
) {
    fun interface ProgressListener {
        fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long)
    }

    @Volatile private var cancelled = false

    /** The file that holds the cached bytes of the spec. */
    val cacheFile: File get() = cacheFile(cacheDirectory, cacheKeyFactory.buildCacheKey(dataSpec))

    fun cancel() {
        cancelled = true
    }

    /** Reads the whole spec into the cache; bytes already cached are kept and not read again. */
    @Throws(IOException::class)
    fun cache() {
        cacheDirectory.mkdirs()
        val file = cacheFile
        var cached = if (file.exists()) file.length() else 0L
        val uri = dataSpec.uri
        val isFile = uri.scheme == null || uri.scheme == "file"
        val requestLength = when {
            dataSpec.length != -1L -> dataSpec.length
            isFile -> File(uri.path!!).length() - dataSpec.position
            else -> -1L
        }
        progressListener?.onProgress(requestLength, cached, 0)
        val input = if (isFile) FileInputStream(File(uri.path!!)) else URL(uri.toString()).openStream()
        input.use {
            skipFully(input, dataSpec.position + cached)
            FileOutputStream(file, true).use { output ->
                val buffer = ByteArray(BUFFER_SIZE)
                while (!cancelled && (requestLength == -1L || cached < requestLength)) {
                    val wanted = if (requestLength == -1L) buffer.size.toLong() else minOf(buffer.size.toLong(), requestLength - cached)
                    val read = input.read(buffer, 0, wanted.toInt())
                    if (read == -1) break
                    output.write(buffer, 0, read)
                    cached += read
                    progressListener?.onProgress(requestLength, cached, read.toLong())
                }
            }
        }
        if (cancelled) throw InterruptedIOException()
    }

    private fun skipFully(input: InputStream, count: Long) {
        var skipped = 0L
        while (skipped < count) {
            val n = input.skip(count - skipped)
            if (n <= 0) break
            skipped += n
        }
    }

    companion object {
        private const val BUFFER_SIZE = 128 * 1024

        @JvmStatic
        fun cacheFile(cacheDirectory: File, key: String): File {
            val digest = MessageDigest.getInstance("SHA-256").digest(key.toByteArray())
            return File(cacheDirectory, digest.joinToString("") { "%02x".format(it) } + ".cache")
        }
    }
}
