// Stand-in for Media3 (androidx.media3:media3-common): the cues shown together at one time.
package androidx.media3.common.text

data class CueGroup(@JvmField val cues: List<Cue>, @JvmField val presentationTimeUs: Long) {
    companion object {
        @JvmField
        val EMPTY_TIME_ZERO = CueGroup(emptyList(), 0)
    }
}
