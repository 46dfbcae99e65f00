// Stand-in for Media3 (androidx.media3:media3-common): how audio is to be played (content type, usage).
package androidx.media3.common

data class AudioAttributes(
    @JvmField val contentType: Int = C.AUDIO_CONTENT_TYPE_UNKNOWN,
    @JvmField val flags: Int = 0,
    @JvmField val usage: Int = C.USAGE_MEDIA,
) {
    companion object {
        @JvmField
        val DEFAULT = AudioAttributes()
    }
}
