// Stand-in for Media3 (androidx.media3:media3-exoplayer), obfuscated name: a DRM session reference taken
// ahead of playback: [a] the dispatcher, [b] the session, [c] whether released, [d] its manager.
package androidx.media3.exoplayer.drm

class d_2(
    @JvmField val d: DefaultDrmSessionManager,
    @JvmField val a: DrmSessionEventListener.EventDispatcher?,
    @JvmField var b: DrmSession?,
) {
    @JvmField var c: Boolean = false
}
