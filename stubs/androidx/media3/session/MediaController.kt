// Stand-in for Media3 (androidx.media3:media3-session): a controller of a session; its connection is
// resolved when the session accepts it, and cancelled if it is released before.
package androidx.media3.session

import android.content.Context
import androidx.media3.common.Player
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

class MediaController @JvmOverloads constructor(
    context: Context,
    token: SessionToken,
    private val listener: Listener = object : Listener {},
) {
    interface Listener {
        fun onDisconnected(controller: MediaController) {}
    }

    @JvmField val impl = z_2(context, this, token)

    private val connection = SettableFuture.create<MediaController>()


    var isReleased = false
        private set

    val isConnected: Boolean get() = !isReleased && impl.isConnected

    fun addListener(listener: Player.Listener) = impl.addListener(listener)

    fun removeListener(listener: Player.Listener) = impl.removeListener(listener)

    /** The session accepted the connection. */
    fun b() {
        connection.set(this)
    }

    fun release() {
        if (isReleased) return
        isReleased = true
        impl.release()
        if (!connection.isDone) connection.setException(SecurityException("Session rejected the connection request."))
        listener.onDisconnected(this)
    }
}
