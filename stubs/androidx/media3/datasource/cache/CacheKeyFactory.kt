// Stand-in for Media3 (androidx.media3:media3-datasource): the key under which a data spec's bytes are cached.
package androidx.media3.datasource.cache

import androidx.media3.datasource.DataSpec

fun interface CacheKeyFactory {
    fun buildCacheKey(dataSpec: DataSpec): String

    companion object {
        /** The spec's own key, else its URI. */
        @JvmField
        val DEFAULT = CacheKeyFactory { dataSpec -> dataSpec.key ?: dataSpec.uri.toString() }
    }
}
