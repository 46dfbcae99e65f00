// Stand-in for Media3 (androidx.media3:media3-session): a session that lets controllers drive its player.
package androidx.media3.session

import android.content.Context
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Rating
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

open class MediaSession internal constructor(
    context: Context,
    @JvmField val id: String,
    player: Player,
    callback: Callback,
    library: Boolean,
) {
    @JvmField
    val impl: Q_2 =
        if (library) I_2(this, context, player, callback as MediaLibraryService.MediaLibrarySession.Callback)
        else Q_2(this, context, player, callback)

    val player: Player get() = impl.s.wrappedPlayer

    fun release() = impl.release()

    /** A controller connected to a session. */
    class ControllerInfo @JvmOverloads constructor(
        @JvmField val packageName: String,
        @JvmField val uid: Int,
        @JvmField val controllerVersion: Int = 0,
        @JvmField val controllerCb: ControllerCb? = null,
        @JvmField val connectionHints: Bundle = Bundle.EMPTY,
    ) {
        override fun equals(other: Any?): Boolean =
            other is ControllerInfo && other.packageName == packageName && other.uid == uid && other.controllerCb == controllerCb

        override fun hashCode(): Int = packageName.hashCode() * 31 + uid
    }

    /** What a session tells a controller. */
    interface ControllerCb {
        fun onSessionResult(sequenceNumber: Int, result: SessionResult)
    }

    /** Items to play and where to start. */
    data class MediaItemsWithStartPosition(
        @JvmField val mediaItems: List<MediaItem>,
        @JvmField val startIndex: Int,
        @JvmField val startPositionMs: Long,
    )

    /** The app's answers to controllers' requests; a request not handled is not supported. */
    interface Callback {
        fun onSetRating(session: MediaSession, controller: ControllerInfo, rating: Rating): ListenableFuture<SessionResult> =
            Futures.immediateFuture(SessionResult(SessionResult.ERROR_NOT_SUPPORTED))

        fun onSetRating(
            session: MediaSession,
            controller: ControllerInfo,
            mediaId: String,
            rating: Rating,
        ): ListenableFuture<SessionResult> = Futures.immediateFuture(SessionResult(SessionResult.ERROR_NOT_SUPPORTED))
    }

    class Builder(private val context: Context, private val player: Player) {
        private var id = ""
        private var callback: Callback = object : Callback {}

        fun setId(id: String): Builder = apply { this.id = id }


        /**
         * Two sessions may share an id here, whereas Media3 throws IllegalStateException when a
         * session is built with an id already in use in the process.
         */
        fun build(): MediaSession = MediaSession(context, id, player, callback, library = false)
    }
}
