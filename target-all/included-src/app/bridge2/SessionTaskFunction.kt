package app.bridge2

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession
import androidx.media3.session.Q_2
import androidx.media3.session.SessionResult
import androidx.media3.session.b0_2
import androidx.media3.session.c0_2
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * Once a controller's request has given its media items, runs [task] with them on the session's
 * player: kind 0 takes items with a start position ([c0_2]), any other kind a list of items
 * ([b0_2]). A session released meanwhile runs nothing and answers -100 (disconnected).
 */
class SessionTaskFunction(
    private val session: Q_2,
    private val controllerInfo: MediaSession.ControllerInfo,
    private val task: Any,
    private val kind: Int,
) : AsyncFunction<Any?, SessionResult> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): ListenableFuture<SessionResult> {
        if (session.m()) return Futures.immediateFuture(SessionResult(-100))
        when (kind) {
            0 -> (task as c0_2).c(session.s, input as MediaSession.MediaItemsWithStartPosition)
            else -> (task as b0_2).c(session.s, controllerInfo, input as List<MediaItem>)
        }
        return Futures.immediateFuture(SessionResult(0))
    }
}
