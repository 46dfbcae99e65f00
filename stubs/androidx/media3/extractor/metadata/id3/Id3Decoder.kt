// Stand-in for Media3 (androidx.media3:media3-extractor): ID3 tag decoding. Only the frame filter that
// callers hand in is kept; decoding is not rebuilt.
package androidx.media3.extractor.metadata.id3

class Id3Decoder @JvmOverloads constructor(@JvmField val framePredicate: FramePredicate? = null) {

    /** Says which frames (by ID3 major version and id bytes) to decode. */
    fun interface FramePredicate {
        fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean
    }

    companion object {
    }
}
