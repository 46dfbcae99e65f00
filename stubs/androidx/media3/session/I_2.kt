// Stand-in for Media3 (androidx.media3:media3-session), obfuscated name: a library session's implementation.
package androidx.media3.session

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.google.common.util.concurrent.ListenableFuture

class I_2(
    session: MediaSession,
    context: Context,
    player: Player,
    private val callback: MediaLibraryService.MediaLibrarySession.Callback,
) : Q_2(session, context, player, callback) {

    /** Asks the app's callback for the library root that [controllerInfo] browses from. */
    fun I(
        controllerInfo: MediaSession.ControllerInfo,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<MediaItem>> =
        callback.onGetLibraryRoot(k as MediaLibraryService.MediaLibrarySession, x(controllerInfo), params)
}
