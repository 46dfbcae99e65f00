// Stand-in for Media3 (androidx.media3:media3-exoplayer), obfuscated name: the default DRM session. No keys
// are fetched here (there is no DRM device); it is open while acquired and released with its last reference.
package androidx.media3.exoplayer.drm

class b(private val manager: DefaultDrmSessionManager? = null) : DrmSession {
    private var referenceCount = 0

    override var state: Int = DrmSession.STATE_OPENED
        private set

    override fun acquire(eventDispatcher: DrmSessionEventListener.EventDispatcher?) {
        check(state != DrmSession.STATE_RELEASED)
        referenceCount++
        eventDispatcher?.drmSessionAcquired(state)
    }

    override fun release(eventDispatcher: DrmSessionEventListener.EventDispatcher?) {
        if (referenceCount <= 0) return
        if (--referenceCount == 0) {
            state = DrmSession.STATE_RELEASED
            manager?.sessions?.remove(this)
        }
        eventDispatcher?.drmSessionReleased()
    }
}
