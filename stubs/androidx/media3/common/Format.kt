// Stand-in for Media3 (androidx.media3:media3-common): what is known of one track's format.
package androidx.media3.common

/**
 * Has no equals, so two formats match only when they are the same object; AndroidX compares their
 * fields.
 */
class Format private constructor(builder: Builder) {
    @JvmField val id: String? = builder.id
    @JvmField val sampleMimeType: String? = builder.sampleMimeType
    @JvmField val codecs: String? = builder.codecs
    @JvmField val language: String? = builder.language
    @JvmField val bitrate: Int = builder.bitrate
    @JvmField val width: Int = builder.width
    @JvmField val height: Int = builder.height
    @JvmField val channelCount: Int = builder.channelCount
    @JvmField val sampleRate: Int = builder.sampleRate

    class Builder {
        internal var id: String? = null
        internal var sampleMimeType: String? = null
        internal var codecs: String? = null
        internal var language: String? = null
        internal var bitrate = NO_VALUE
        internal var width = NO_VALUE
        internal var height = NO_VALUE
        internal var channelCount = NO_VALUE
        internal var sampleRate = NO_VALUE

        fun setId(id: String?): Builder = apply { this.id = id }
        fun build(): Format = Format(this)
    }

    override fun toString(): String = "Format($id, $sampleMimeType, $codecs, ${width}x$height)"

    companion object {
        const val NO_VALUE = -1
    }
}
