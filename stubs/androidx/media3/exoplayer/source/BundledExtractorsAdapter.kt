// Stand-in for Media3 (androidx.media3:media3-exoplayer): tries each extractor of a factory on a stream.
package androidx.media3.exoplayer.source

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory

class BundledExtractorsAdapter(@JvmField val extractorsFactory: ExtractorsFactory) : ProgressiveMediaExtractor {
    var extractor: Extractor? = null
        private set

    override fun init(header: ByteArray): Extractor? {
        extractor?.let { return it }
        val extractors = extractorsFactory.createExtractors()
        // When no extractor sniffs true, this returns null, whereas Media3 throws
        // UnrecognizedInputFormatException.
        val chosen = extractors.firstOrNull { it.sniff(header) }
        extractors.filter { it !== chosen }.forEach(Extractor::release)
        extractor = chosen
        return chosen
    }

    override fun release() {
        extractor?.release()
        extractor = null
    }
}
