// Stand-in for Media3 (androidx.media3:media3-common): what is known of one track's format.
package androidx.media3.common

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
        fun setSampleMimeType(sampleMimeType: String?): Builder = apply { this.sampleMimeType = sampleMimeType }
        fun setCodecs(codecs: String?): Builder = apply { this.codecs = codecs }
        fun setLanguage(language: String?): Builder = apply { this.language = language }
        fun setAverageBitrate(bitrate: Int): Builder = apply { this.bitrate = bitrate }
        fun setWidth(width: Int): Builder = apply { this.width = width }
        fun setHeight(height: Int): Builder = apply { this.height = height }
        fun setChannelCount(channelCount: Int): Builder = apply { this.channelCount = channelCount }
        fun setSampleRate(sampleRate: Int): Builder = apply { this.sampleRate = sampleRate }
        fun build(): Format = Format(this)
    }

    override fun toString(): String = "Format($id, $sampleMimeType, $codecs, ${width}x$height)"

    companion object {
        const val NO_VALUE = -1
    }
}
