// Stand-in for Media3 (androidx.media3:media3-session), obfuscated name: a controller's request, run on the
// session with the request's sequence number.
package androidx.media3.session

import com.google.common.util.concurrent.ListenableFuture

fun interface d0_2 {
    fun d(sessionImpl: Q_2, controllerInfo: MediaSession.ControllerInfo, sequenceNumber: Int): ListenableFuture<*>
}
