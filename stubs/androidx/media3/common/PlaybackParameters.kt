// Stand-in for Media3 (androidx.media3:media3-common): playback speed and pitch.
package androidx.media3.common

data class PlaybackParameters(@JvmField val speed: Float, @JvmField val pitch: Float = 1f) {
    init {
        require(speed > 0 && pitch > 0)
    }

    companion object {
        @JvmField
        val DEFAULT = PlaybackParameters(1f)
    }
}
