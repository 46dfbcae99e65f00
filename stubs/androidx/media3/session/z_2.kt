// Stand-in for Media3 (androidx.media3:media3-session), obfuscated name: a controller's connection to a
// session, holding the session's player state and telling the controller's listeners of its changes.
package androidx.media3.session

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import com.google.common.collect.ImmutableList

class z_2(
    @JvmField val context: Context,
    private val instance: MediaController,
    /** The token the controller was made for. */
    @JvmField val e: SessionToken,
) {
    /** The connected session's binder; null until connected and after release. */
    @JvmField var A: IMediaSession? = null
    /** The connected session's token. */
    @JvmField var l: SessionToken? = null
    @JvmField var p: PendingIntent? = null
    /** Session commands the controller may send. */
    @JvmField var s: SessionCommands = SessionCommands.EMPTY
    /** Player commands allowed by the session. */
    @JvmField var t: Player.Commands = Player.Commands.EMPTY
    /** Player commands of the session's player. */
    @JvmField var u: Player.Commands = Player.Commands.EMPTY
    /** Player commands available to the controller: allowed by the session and had by the player. */
    @JvmField var v: Player.Commands = Player.Commands.EMPTY
    /** The session's media buttons, and those buttons enabled as the commands allow. */
    @JvmField var q: ImmutableList<CommandButton> = ImmutableList.of()
    @JvmField var r: ImmutableList<CommandButton> = ImmutableList.of()
    @JvmField var F: Bundle = Bundle.EMPTY
    /** The session player's state as the controller knows it. */
    @JvmField var o: PlayerInfo = PlayerInfo.DEFAULT
    /** Sequence numbers of the controller's own changes not yet confirmed by the session. */
    @JvmField val k: MutableSet<Int> = LinkedHashSet()
    /** A state update held back while [k] is not empty, and what was left out of it. */
    @JvmField var D: PlayerInfo? = null
    @JvmField var E: PlayerInfo.BundlingExclusions? = null

    /** Releases the controller when the session's process dies. */
    @JvmField val g = IBinder.DeathRecipient { instance.release() }

    private val listeners = ListenerSet<Player.Listener> { _, _ -> }

    val isConnected: Boolean get() = A != null

    /** The controller this connection belongs to. */
    fun x(): MediaController = instance

    fun addListener(listener: Player.Listener) = listeners.add(listener)

    fun removeListener(listener: Player.Listener) = listeners.remove(listener)

    /**
     * Tells the listeners how [newInfo] differs from [oldInfo]. A null reason means that change is
     * not reported.
     */
    fun H(
        oldInfo: PlayerInfo,
        newInfo: PlayerInfo,
        timelineChangeReason: Int?,
        playWhenReadyChangeReason: Int?,
        discontinuityReason: Int?,
        mediaItemTransitionReason: Int?,
    ) {
        if (timelineChangeReason != null) {
            listeners.queueEvent(Player.EVENT_TIMELINE_CHANGED) { it.onTimelineChanged(newInfo.timeline, timelineChangeReason) }
        }
        if (discontinuityReason != null) {
            listeners.queueEvent(Player.EVENT_POSITION_DISCONTINUITY) {
                it.onPositionDiscontinuity(newInfo.oldPosition, newInfo.newPosition, discontinuityReason)
            }
        }
        if (mediaItemTransitionReason != null) {
            val item = newInfo.currentMediaItem()
            listeners.queueEvent(Player.EVENT_MEDIA_ITEM_TRANSITION) { it.onMediaItemTransition(item, mediaItemTransitionReason) }
        }
        if (oldInfo.currentTracks != newInfo.currentTracks) {
            listeners.queueEvent(Player.EVENT_TRACKS_CHANGED) { it.onTracksChanged(newInfo.currentTracks) }
        }
        if (oldInfo.playbackState != newInfo.playbackState) {
            listeners.queueEvent(Player.EVENT_PLAYBACK_STATE_CHANGED) { it.onPlaybackStateChanged(newInfo.playbackState) }
        }
        if (playWhenReadyChangeReason != null) {
            listeners.queueEvent(Player.EVENT_PLAY_WHEN_READY_CHANGED) {
                it.onPlayWhenReadyChanged(newInfo.playWhenReady, playWhenReadyChangeReason)
            }
        }
        if (oldInfo.trackSelectionParameters != newInfo.trackSelectionParameters) {
            listeners.queueEvent(Player.EVENT_TRACK_SELECTION_PARAMETERS_CHANGED) {
                it.onTrackSelectionParametersChanged(newInfo.trackSelectionParameters)
            }
        }
        listeners.flushEvents()
    }

    fun release() {
        A?.let {
            try {
                it.asBinder().unlinkToDeath(g, 0)
            } catch (ignored: RuntimeException) {
            }
        }
        A = null
        listeners.release()
    }

    companion object {
        /** The commands in both sets. */
        @JvmStatic
        fun q(first: Player.Commands, second: Player.Commands): Player.Commands {
            val builder = Player.Commands.Builder()
            for (i in 0 until first.size()) {
                val command = first.get(i)
                if (second.contains(command)) builder.add(command)
            }
            return builder.build()
        }
    }
}
