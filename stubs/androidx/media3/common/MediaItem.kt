// Stand-in for Media3 (androidx.media3:media3-common): one item of a playlist, named by its media id.
package androidx.media3.common

import android.net.Uri

/**
 * Unlike Media3's MediaItem, which also holds clipping, live, metadata and request settings and
 * compares them all in equals, this one keeps only the media id, URI and custom cache key.
 */
class MediaItem private constructor(
    @JvmField val mediaId: String,
    @JvmField val localConfiguration: LocalConfiguration?,
) {
    class LocalConfiguration(@JvmField val uri: Uri, @JvmField val customCacheKey: String?) {
        override fun equals(other: Any?): Boolean =
            other is LocalConfiguration && other.uri == uri && other.customCacheKey == customCacheKey

        override fun hashCode(): Int = uri.hashCode() * 31 + (customCacheKey?.hashCode() ?: 0)
    }

    class Builder {
        private var mediaId: String? = null
        private var uri: Uri? = null
        private var customCacheKey: String? = null

        fun setMediaId(mediaId: String): Builder = apply { this.mediaId = mediaId }

        fun setUri(uri: Uri?): Builder = apply { this.uri = uri }

        fun setUri(uri: String?): Builder = apply { this.uri = uri?.let(Uri::parse) }

        fun setCustomCacheKey(customCacheKey: String?): Builder = apply { this.customCacheKey = customCacheKey }

        fun build(): MediaItem =
            MediaItem(mediaId ?: DEFAULT_MEDIA_ID, uri?.let { LocalConfiguration(it, customCacheKey) })
    }

    fun buildUpon(): Builder = Builder().setMediaId(mediaId).setUri(localConfiguration?.uri)
        .setCustomCacheKey(localConfiguration?.customCacheKey)

    override fun equals(other: Any?): Boolean =
        other is MediaItem && other.mediaId == mediaId && other.localConfiguration == localConfiguration

    override fun hashCode(): Int = mediaId.hashCode() * 31 + (localConfiguration?.hashCode() ?: 0)

    override fun toString(): String = "MediaItem($mediaId)"

    companion object {
        const val DEFAULT_MEDIA_ID = ""

        @JvmField
        val EMPTY: MediaItem = Builder().build()

        @JvmStatic
        fun fromUri(uri: String): MediaItem = Builder().setUri(uri).build()

        @JvmStatic
        fun fromUri(uri: Uri): MediaItem = Builder().setUri(uri).build()
    }
}
