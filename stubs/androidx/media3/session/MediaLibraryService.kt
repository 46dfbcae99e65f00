// Stand-in for Media3 (androidx.media3:media3-session): a service whose session also serves a browsable
// library of media items.
package androidx.media3.session

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

abstract class MediaLibraryService : Service() {


    /**
     * This stub returns null for every intent, whereas Media3 returns the session service's binder
     * for its service interface actions.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /** What a library request asks for. */
    data class LibraryParams @JvmOverloads constructor(
        @JvmField val extras: Bundle = Bundle.EMPTY,
        @JvmField val isRecent: Boolean = false,
        @JvmField val isOffline: Boolean = false,
        @JvmField val isSuggested: Boolean = false,
    )

    class MediaLibrarySession internal constructor(context: Context, id: String, player: Player, callback: Callback) :
        MediaSession(context, id, player, callback, library = true) {

        interface Callback : MediaSession.Callback {
            fun onGetLibraryRoot(
                session: MediaLibrarySession,
                browser: ControllerInfo,
                params: LibraryParams?,
            ): ListenableFuture<LibraryResult<MediaItem>> =
                Futures.immediateFuture(LibraryResult.ofError(SessionResult.ERROR_NOT_SUPPORTED))
        }

        class Builder(private val context: Context, private val player: Player, private val callback: Callback) {
            private var id = ""

            fun setId(id: String): Builder = apply { this.id = id }

            fun build(): MediaLibrarySession = MediaLibrarySession(context, id, player, callback)
        }
    }
}
