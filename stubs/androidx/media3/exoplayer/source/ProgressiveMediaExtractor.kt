// Stand-in for Media3 (androidx.media3:media3-exoplayer): picks the extractor for a progressive stream.
package androidx.media3.exoplayer.source

import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.extractor.Extractor

interface ProgressiveMediaExtractor {
    fun interface Factory {
        fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor
    }

    /** Picks the extractor that takes the stream starting with [header], or null if none does. */
    fun init(header: ByteArray): Extractor?

    fun release()
}
