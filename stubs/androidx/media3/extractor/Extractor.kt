// Stand-in for Media3 (androidx.media3:media3-extractor): reads one container format. Parsing media is not
// rebuilt here; an extractor only says which file types it takes and can be released.
package androidx.media3.extractor

interface Extractor {
    /** Whether the stream starting with [header] is of this extractor's format. */
    fun sniff(header: ByteArray): Boolean

    fun release()
}
