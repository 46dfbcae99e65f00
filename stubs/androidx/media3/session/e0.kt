// Stand-in for Media3 (androidx.media3:media3-session), obfuscated name: the session's end of controller
// connections. [a] the session, [e] the ids given to the player's track groups.
package androidx.media3.session

import android.os.RemoteException
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Log
import com.google.common.collect.BiMap
import com.google.common.collect.HashBiMap
import java.lang.ref.WeakReference

class e0(sessionImpl: Q_2) {
    @JvmField val a: WeakReference<Q_2> = WeakReference(sessionImpl)

    @JvmField val e: BiMap<TrackGroup, String> = HashBiMap.create()

    companion object {
        /** Sends [result] of request [sequenceNumber] to the controller. */
        @JvmStatic
        fun y(controllerInfo: MediaSession.ControllerInfo, sequenceNumber: Int, result: SessionResult) {
            try {
                controllerInfo.controllerCb?.onSessionResult(sequenceNumber, result)
            } catch (e: RemoteException) {
                Log.w("MediaSessionStub", "Failed to send result to controller $controllerInfo", e)
            }
        }
    }
}
