// Stand-in for Media3 (androidx.media3:media3-common): timed metadata entries of a stream.
package androidx.media3.common

class Metadata(@JvmField val presentationTimeUs: Long, vararg entries: Entry) {
    private val entries: List<Entry> = entries.toList()

    /** One metadata entry (an ID3 frame, an ICY header, ...). */
    interface Entry

    fun length(): Int = entries.size

    fun get(index: Int): Entry = entries[index]

    override fun equals(other: Any?): Boolean =
        other is Metadata && other.presentationTimeUs == presentationTimeUs && other.entries == entries

    override fun hashCode(): Int = entries.hashCode()
}
