// Stand-in for Media3 (androidx.media3:media3-exoplayer): a DRM session, shared by reference counting.
package androidx.media3.exoplayer.drm

interface DrmSession {
    val state: Int

    fun acquire(eventDispatcher: DrmSessionEventListener.EventDispatcher?)

    fun release(eventDispatcher: DrmSessionEventListener.EventDispatcher?)

    companion object {
        const val STATE_RELEASED = 0
        const val STATE_OPENED = 3
    }
}
