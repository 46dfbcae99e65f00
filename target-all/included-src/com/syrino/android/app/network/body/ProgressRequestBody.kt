package com.syrino.android.app.network.body

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import java.io.IOException

/**
 * A request body that reports upload progress (0 to 100) as it is written, and can be cancelled
 * midway through its sink.
 */
class ProgressRequestBody(
    private val delegate: RequestBody,
    private val onProgress: (Int) -> Unit,
) : RequestBody()
{
    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink)
    {
        val counting = CountingSink(sink, contentLength(), onProgress)
        val buffered = counting.buffer()
        delegate.writeTo(buffered)
        buffered.flush()
    }

    /**
     * Counts the bytes written through it; once canceled, the next write fails.
     */
    class CountingSink(delegate: Sink, private val total: Long, private val onProgress: (Int) -> Unit) : ForwardingSink(delegate)
    {
        var written = 0L
            private set

        @Volatile
        var canceled = false

        override fun write(source: Buffer, byteCount: Long)
        {
            if (canceled) throw IOException("Upload canceled")
            super.write(source, byteCount)
            written += byteCount
            if (total > 0) onProgress((written * 100 / total).toInt())
        }
    }
}
