// Stand-in for Media3 (androidx.media3:media3-datasource): which bytes of which resource to read.
package androidx.media3.datasource

import android.net.Uri

/**
 * No argument checks, unlike Media3, which rejects a negative position or a length that is neither
 * positive nor -1.
 */
class DataSpec @JvmOverloads constructor(
    @JvmField val uri: Uri,
    @JvmField val position: Long = 0,
    @JvmField val length: Long = -1,
    @JvmField val key: String? = null,
    @JvmField val flags: Int = 0,
) {
    class Builder {
        private var uri: Uri? = null
        private var position = 0L
        private var length = -1L
        private var key: String? = null
        private var flags = 0

        fun setUri(uri: Uri): Builder = apply { this.uri = uri }
        fun setUri(uri: String): Builder = apply { this.uri = Uri.parse(uri) }
        fun setPosition(position: Long): Builder = apply { this.position = position }
        fun setLength(length: Long): Builder = apply { this.length = length }
        fun setKey(key: String?): Builder = apply { this.key = key }
        fun setFlags(flags: Int): Builder = apply { this.flags = flags }
        fun build(): DataSpec = DataSpec(checkNotNull(uri) { "The uri must be set." }, position, length, key, flags)
    }

    fun buildUpon(): Builder = Builder().setUri(uri).setPosition(position).setLength(length).setKey(key).setFlags(flags)


    override fun toString(): String = "DataSpec[$uri, $position, $length, $key, $flags]"
}
