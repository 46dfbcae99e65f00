package app.http.cache

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.toLongOrDefault

import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * The body is read from entry index 1 of the cache snapshot.
 */
class CacheResponseBody(private val snapshot: DiskLruCache.Snapshot,
                        private val contentTypeHeader: String?,
                        private val contentLengthHeader: String?) : ResponseBody()
{

	// Closing the body also closes the cache snapshot.
	private val bodySource = object : ForwardingSource(snapshot.getSource(1))
	{
		override fun close()
		{
			snapshot.close()
			super.close()
		}
	}.buffer()

	override fun contentType(): MediaType?
	{
		// A missing or unparsable Content-Type gives null.
		return if (contentTypeHeader == null) null else contentTypeHeader.toMediaTypeOrNull()
	}

	override fun contentLength(): Long
	{
		// A missing or unparsable Content-Length gives -1, which means the length is unknown.
		return if (contentLengthHeader != null) contentLengthHeader.toLongOrDefault(-1L) else -1L
	}

	override fun source(): BufferedSource
	{
		return bodySource
	}
}
