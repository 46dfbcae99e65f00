// Stand-in for Media3 (androidx.media3:media3-session), obfuscated name: a session's implementation.
// [k] the session, [e] the app's callback, [s] the player.
package androidx.media3.session

import android.content.Context
import androidx.media3.common.Player

open class Q_2(
    @JvmField val k: MediaSession,
    @JvmField val context: Context,
    player: Player,
    @JvmField val e: MediaSession.Callback,
) {
    @JvmField val s: PlayerWrapper = PlayerWrapper(player)

    private var released = false

    /** Whether the session is released. */
    fun m(): Boolean = released

    /** The controller that the app's callback is told of for a request from [controllerInfo]. */
    fun x(controllerInfo: MediaSession.ControllerInfo): MediaSession.ControllerInfo = controllerInfo

    /**
     * A controller asks to play: an idle player is prepared, an ended one starts over, then it plays.
     * [callOnPlayerInteractionFinished] tells whether the request ends an interaction of its own.
     */
    fun j(controllerInfo: MediaSession.ControllerInfo, callOnPlayerInteractionFinished: Boolean) {
        if (released) return
        if (s.playbackState == Player.STATE_IDLE && s.isCommandAvailable(Player.COMMAND_PREPARE)) {
            s.prepare()
        } else if (s.playbackState == Player.STATE_ENDED && s.isCommandAvailable(Player.COMMAND_SEEK_TO_MEDIA_ITEM)) {
            s.seekTo(s.currentMediaItemIndex, 0)
        }
        if (s.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) s.play()
    }

    fun release() {
        released = true
    }
}
