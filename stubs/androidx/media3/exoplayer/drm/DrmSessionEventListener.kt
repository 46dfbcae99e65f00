// Stand-in for Media3 (androidx.media3:media3-exoplayer): hears when DRM sessions are acquired and released.
package androidx.media3.exoplayer.drm

import java.util.concurrent.CopyOnWriteArrayList

interface DrmSessionEventListener {
    fun onDrmSessionAcquired(state: Int) {}
    fun onDrmSessionReleased() {}

    /** Hands each event to the listeners added to it. */
    class EventDispatcher {
        private val listeners = CopyOnWriteArrayList<DrmSessionEventListener>()


        fun drmSessionAcquired(state: Int) = listeners.forEach { it.onDrmSessionAcquired(state) }

        fun drmSessionReleased() = listeners.forEach { it.onDrmSessionReleased() }
    }
}
