// Stand-in for Media3 (androidx.media3:media3-extractor): makes a fresh set of extractors to try on a stream.
package androidx.media3.extractor

fun interface ExtractorsFactory {
    fun createExtractors(): Array<Extractor>

    companion object {
        @JvmField
        val EMPTY = ExtractorsFactory { emptyArray() }
    }
}
