// Stand-in for Media3 (androidx.media3:media3-exoplayer): keeps the DRM sessions and the references taken
// ahead of playback.
package androidx.media3.exoplayer.drm

class DefaultDrmSessionManager {
    /** Open sessions. */
    @JvmField val sessions: MutableSet<b> = LinkedHashSet()

    /** References taken ahead of playback that are not released yet. */
    @JvmField val m: MutableSet<d_2> = LinkedHashSet()

}
