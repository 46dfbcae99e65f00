// Stand-in for Media3 (androidx.media3:media3-common): a player that keeps its playlist, position, state,
// tracks and listeners and tells the listeners of each change. Nothing is decoded or rendered: once
// prepared with items it is ready, and its position moves only by seeking.
package androidx.media3.common

import android.view.Surface
import androidx.media3.common.util.ListenerSet

/**
 * Concrete and with no thread checks here, unlike AndroidX's abstract SimpleBasePlayer, which
 * takes a Looper, checks that calls come on its thread and gets its state from a subclass's
 * getState.
 */
open class SimpleBasePlayer : Player {

    private val listeners = ListenerSet<Player.Listener> { listener, flags ->
        listener.onEvents(this, Player.Events(flags))
    }
    private val mediaItems = ArrayList<MediaItem>()
    private var positionMs = 0L
    private var surface: Surface? = null

    /**
     * No method here looks at these commands, whereas AndroidX's SimpleBasePlayer ignores a call
     * whose command is not available.
     */
    override var availableCommands: Player.Commands = Player.Commands.Builder().addAllCommands().build()
        protected set
    override var currentMediaItemIndex = 0
        protected set
    override var playbackState = Player.STATE_IDLE
        protected set
    override var playWhenReady = false
        protected set
    private var tracks: Tracks = Tracks.EMPTY
    private var parameters: TrackSelectionParameters = TrackSelectionParameters.DEFAULT

    override val currentTracks: Tracks get() = tracks
    override val trackSelectionParameters: TrackSelectionParameters get() = parameters

    override fun addListener(listener: Player.Listener) = listeners.add(listener)

    override fun removeListener(listener: Player.Listener) = listeners.remove(listener)

    override val currentTimeline: Timeline get() = Timeline.Playlist(mediaItems.toList())

    override val mediaItemCount: Int get() = mediaItems.size

    override fun getMediaItemAt(index: Int): MediaItem = mediaItems[index]

    override val currentMediaItem: MediaItem? get() = mediaItems.getOrNull(currentMediaItemIndex)

    override val currentPosition: Long get() = positionMs

    override val isPlaying: Boolean get() = playWhenReady && playbackState == Player.STATE_READY

    override fun setMediaItems(mediaItems: List<MediaItem>) {
        changePlaylist {
            this.mediaItems.clear()
            this.mediaItems.addAll(mediaItems)
            currentMediaItemIndex = 0
            positionMs = 0
        }
    }

    override fun addMediaItem(mediaItem: MediaItem) {
        changePlaylist { mediaItems.add(mediaItem) }
    }

    override fun removeMediaItem(index: Int) {
        if (index !in mediaItems.indices) return
        changePlaylist {
            mediaItems.removeAt(index)
            if (index < currentMediaItemIndex) {
                currentMediaItemIndex--
            } else if (index == currentMediaItemIndex) {
                positionMs = 0
                if (currentMediaItemIndex >= mediaItems.size) currentMediaItemIndex = 0
            }
            if (mediaItems.isEmpty() && playbackState != Player.STATE_IDLE) playbackState = Player.STATE_ENDED
        }
    }

    override fun prepare() {
        if (playbackState != Player.STATE_IDLE) return
        updateState { playbackState = if (mediaItems.isEmpty()) Player.STATE_ENDED else Player.STATE_READY }
    }

    override fun play() = updateState { playWhenReady = true }

    override fun pause() = updateState { playWhenReady = false }

    override fun stop() = updateState { playbackState = Player.STATE_IDLE }

    override fun release() {
        updateState {
            playbackState = Player.STATE_IDLE
            playWhenReady = false
        }
        listeners.release()
    }

    override fun seekTo(positionMs: Long) = seekTo(currentMediaItemIndex, positionMs)

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        if (mediaItemIndex !in mediaItems.indices) return
        val oldPosition = positionInfo()
        val oldItem = currentMediaItem
        currentMediaItemIndex = mediaItemIndex
        this.positionMs = positionMs.coerceAtLeast(0)
        val newPosition = positionInfo()
        listeners.queueEvent(Player.EVENT_POSITION_DISCONTINUITY) {
            it.onPositionDiscontinuity(oldPosition, newPosition, Player.DISCONTINUITY_REASON_SEEK)
        }
        if (oldItem != currentMediaItem) {
            val item = currentMediaItem
            listeners.queueEvent(Player.EVENT_MEDIA_ITEM_TRANSITION) {
                it.onMediaItemTransition(item, Player.MEDIA_ITEM_TRANSITION_REASON_SEEK)
            }
        }
        listeners.flushEvents()
    }


    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) {
        if (parameters == this.parameters) return
        this.parameters = parameters
        listeners.sendEvent(Player.EVENT_TRACK_SELECTION_PARAMETERS_CHANGED) {
            it.onTrackSelectionParametersChanged(parameters)
        }
    }

    override fun setVideoSurface(surface: Surface?) {
        this.surface = surface
    }

    /** The surface that video would be drawn on. */

    private fun positionInfo() =
        Player.PositionInfo(currentMediaItemIndex, currentMediaItem, currentMediaItemIndex, positionMs, positionMs)

    private fun changePlaylist(change: () -> Unit) {
        val oldItem = currentMediaItem
        val oldState = playbackState
        change()
        val timeline = currentTimeline
        listeners.queueEvent(Player.EVENT_TIMELINE_CHANGED) {
            it.onTimelineChanged(timeline, Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED)
        }
        val newItem = currentMediaItem
        if (oldItem != newItem) {
            listeners.queueEvent(Player.EVENT_MEDIA_ITEM_TRANSITION) {
                it.onMediaItemTransition(newItem, Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED)
            }
        }
        queueStateEvents(oldState, playWhenReady, oldState == Player.STATE_READY && playWhenReady)
        listeners.flushEvents()
    }

    private fun updateState(change: () -> Unit) {
        val oldState = playbackState
        val oldPlayWhenReady = playWhenReady
        val wasPlaying = isPlaying
        change()
        queueStateEvents(oldState, oldPlayWhenReady, wasPlaying)
        listeners.flushEvents()
    }

    private fun queueStateEvents(oldState: Int, oldPlayWhenReady: Boolean, wasPlaying: Boolean) {
        val state = playbackState
        val playWhenReady = playWhenReady
        val playing = isPlaying
        if (oldState != state) {
            listeners.queueEvent(Player.EVENT_PLAYBACK_STATE_CHANGED) { it.onPlaybackStateChanged(state) }
        }
        if (oldPlayWhenReady != playWhenReady) {
            listeners.queueEvent(Player.EVENT_PLAY_WHEN_READY_CHANGED) {
                it.onPlayWhenReadyChanged(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
            }
        }
        if (wasPlaying != playing) {
            listeners.queueEvent(Player.EVENT_IS_PLAYING_CHANGED) { it.onIsPlayingChanged(playing) }
        }
    }
}
