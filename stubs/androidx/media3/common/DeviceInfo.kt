// Stand-in for Media3 (androidx.media3:media3-common): where playback happens and its volume range.
package androidx.media3.common

data class DeviceInfo(
    @JvmField val playbackType: Int,
    @JvmField val minVolume: Int = 0,
    @JvmField val maxVolume: Int = 0,
) {
    companion object {
        const val PLAYBACK_TYPE_LOCAL = 0

        @JvmField
        val UNKNOWN = DeviceInfo(PLAYBACK_TYPE_LOCAL)
    }
}
