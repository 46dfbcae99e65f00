// Stand-in for Media3 (androidx.media3:media3-common): tracks of one kind that carry the same content.
package androidx.media3.common

class TrackGroup(@JvmField val id: String, vararg formats: Format) {
    private val formats: Array<out Format> = formats

    @JvmField val length: Int = formats.size

    constructor(vararg formats: Format) : this("", *formats)

    fun getFormat(index: Int): Format = formats[index]

    fun indexOf(format: Format): Int = formats.indexOf(format)


    override fun equals(other: Any?): Boolean =
        other is TrackGroup && other.id == id && other.formats.contentEquals(formats)

    override fun hashCode(): Int = id.hashCode() * 31 + formats.contentHashCode()
}
