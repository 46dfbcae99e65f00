// Stand-in for Media3 (androidx.media3:media3-exoplayer), obfuscated name: scores a codec for a format
// (higher is better, 0 for a codec that can't be used).
package androidx.media3.exoplayer.mediacodec

fun interface q_2 {
    fun e(codecInfo: Any): Int
}
