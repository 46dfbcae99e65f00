package sources

import okio.Buffer
import okio.ForwardingSource
import okio.Source

/**
 * Reads [delegate], keeping the first read failure in [exception] instead of throwing it: a failed
 * read ends the stream, so a decoder sees an early end and the caller rethrows the failure.
 */
class ExceptionCatchingSource(delegate: Source) : ForwardingSource(delegate) {
    var exception: Exception? = null
        private set

    override fun read(sink: Buffer, byteCount: Long): Long =
        try {
            super.read(sink, byteCount)
        } catch (e: Exception) {
            if (exception == null) exception = e
            -1L
        }
}
