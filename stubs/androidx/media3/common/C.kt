// Stand-in for Media3 (androidx.media3:media3-common): shared constants.
package androidx.media3.common

object C {
    const val TIME_UNSET = Long.MIN_VALUE + 1
    const val INDEX_UNSET = -1
    const val AUDIO_CONTENT_TYPE_UNKNOWN = 0
    const val USAGE_MEDIA = 1
}
