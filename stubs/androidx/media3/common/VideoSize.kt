// Stand-in for Media3 (androidx.media3:media3-common): decoded video dimensions.
package androidx.media3.common

/**
 * As a data class it adds copy, unlike Media3's.
 */
data class VideoSize @JvmOverloads constructor(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val unappliedRotationDegrees: Int = 0,
    @JvmField val pixelWidthHeightRatio: Float = 1f,
) {
    companion object {
        @JvmField
        val UNKNOWN = VideoSize(0, 0)
    }
}
