// Stand-in for Coil 2 (io.coil-gif): GIF frames that ask for a delay under 20 ms get the 100 ms
// that browsers use instead, so such GIFs don't play too fast.
package coil.decode

import okio.Buffer
import okio.ForwardingSource
import okio.Source
import okio.buffer

class FrameDelayRewritingSource(delegate: Source) : ForwardingSource(delegate) {
    private var rewritten: Buffer? = null

    override fun read(sink: Buffer, byteCount: Long): Long {
        val buffer = rewritten ?: rewrite().also { rewritten = it }
        if (buffer.exhausted()) return -1
        return buffer.read(sink, byteCount)
    }

    /** Reads the whole GIF and rewrites the delay of each graphic control extension (21 F9 04, delay at bytes 4-5, little endian). */
    private fun rewrite(): Buffer {
        val bytes = delegate.buffer().readByteArray()
        var i = 0
        while (i + 5 < bytes.size) {
            if (bytes[i] == 0x21.toByte() && bytes[i + 1] == 0xF9.toByte() && bytes[i + 2] == 0x04.toByte()) {
                val delay = (bytes[i + 4].toInt() and 0xFF) or ((bytes[i + 5].toInt() and 0xFF) shl 8)
                if (delay < MINIMUM_FRAME_DELAY) {
                    bytes[i + 4] = DEFAULT_FRAME_DELAY.toByte()
                    bytes[i + 5] = 0
                }
                i += 6
            } else {
                i++
            }
        }
        return Buffer().write(bytes)
    }

    private companion object {
        // In hundredths of a second.
        const val MINIMUM_FRAME_DELAY = 2
        const val DEFAULT_FRAME_DELAY = 10
    }
}
