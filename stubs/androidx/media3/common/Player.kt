// Stand-in for Media3 (androidx.media3:media3-common): what a player offers and tells its listeners.
package androidx.media3.common

import android.view.Surface
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup

interface Player {

    /** The kinds of events ([EVENT_TIMELINE_CHANGED]...) that happened in one iteration. */
    class Events(private val flags: FlagSet) {
        fun contains(event: Int): Boolean = flags.contains(event)

        fun containsAny(vararg events: Int): Boolean = flags.containsAny(*events)

        fun size(): Int = flags.size()

        fun get(index: Int): Int = flags.get(index)

        override fun equals(other: Any?): Boolean = other is Events && other.flags == flags

        override fun hashCode(): Int = flags.hashCode()
    }

    /** The commands ([COMMAND_PLAY_PAUSE]...) that can be used. */
    class Commands private constructor(private val flags: FlagSet) {
        class Builder {
            private val flags = FlagSet.Builder()

            fun add(command: Int): Builder = apply { flags.add(command) }

            fun addIf(command: Int, condition: Boolean): Builder = apply { flags.addIf(command, condition) }

            fun addAll(vararg commands: Int): Builder = apply { flags.addAll(*commands) }

            fun addAll(commands: Commands): Builder = apply { flags.addAll(commands.flags) }

            /**
             * Adds only the twelve commands in ALL_COMMANDS, fewer than all the commands AndroidX
             * Media3 defines.
             */
            fun addAllCommands(): Builder = apply { flags.addAll(*ALL_COMMANDS) }

            fun remove(command: Int): Builder = apply { flags.remove(command) }

            fun build(): Commands = Commands(flags.build())
        }

        fun contains(command: Int): Boolean = flags.contains(command)

        fun size(): Int = flags.size()

        fun get(index: Int): Int = flags.get(index)

        fun buildUpon(): Builder = Builder().addAll(this)

        override fun equals(other: Any?): Boolean = other is Commands && other.flags == flags

        override fun hashCode(): Int = flags.hashCode()

        companion object {
            @JvmField
            val EMPTY: Commands = Builder().build()
        }
    }

    /** Where playback is: the item, its period and ad, and the position in it. */
    data class PositionInfo(
        @JvmField val mediaItemIndex: Int,
        @JvmField val mediaItem: MediaItem?,
        @JvmField val periodIndex: Int,
        @JvmField val positionMs: Long,
        @JvmField val contentPositionMs: Long,
        @JvmField val adGroupIndex: Int = C.INDEX_UNSET,
        @JvmField val adIndexInAdGroup: Int = C.INDEX_UNSET,
    )

    /** Everything is optional: a listener overrides what it wants to hear of. */
    interface Listener {
        fun onEvents(player: Player, events: Events) {}
        fun onTimelineChanged(timeline: Timeline, reason: Int) {}
        fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
        fun onTracksChanged(tracks: Tracks) {}
        fun onPlaybackStateChanged(playbackState: Int) {}
        fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
        fun onIsPlayingChanged(isPlaying: Boolean) {}
        fun onPositionDiscontinuity(oldPosition: PositionInfo, newPosition: PositionInfo, reason: Int) {}
        fun onAvailableCommandsChanged(availableCommands: Commands) {}
        fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
        fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
        fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
        fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
        fun onVideoSizeChanged(videoSize: VideoSize) {}
        fun onCues(cues: List<Cue>) {}
        fun onCues(cueGroup: CueGroup) {}
        fun onMetadata(metadata: Metadata) {}
    }

    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)

    val availableCommands: Commands
    fun isCommandAvailable(command: Int): Boolean = availableCommands.contains(command)

    val currentTimeline: Timeline
    val mediaItemCount: Int
    fun getMediaItemAt(index: Int): MediaItem
    val currentMediaItemIndex: Int
    val currentMediaItem: MediaItem?
    fun setMediaItems(mediaItems: List<MediaItem>)
    fun addMediaItem(mediaItem: MediaItem)
    fun removeMediaItem(index: Int)

    val playbackState: Int
    val playWhenReady: Boolean
    val isPlaying: Boolean
    fun prepare()
    fun play()
    fun pause()
    fun stop()
    fun release()

    val currentPosition: Long
    fun seekTo(positionMs: Long)
    fun seekTo(mediaItemIndex: Int, positionMs: Long)

    val currentTracks: Tracks
    val trackSelectionParameters: TrackSelectionParameters
    fun setTrackSelectionParameters(parameters: TrackSelectionParameters)

    fun setVideoSurface(surface: Surface?)

    companion object {
        const val STATE_IDLE = 1
        const val STATE_READY = 3
        const val STATE_ENDED = 4

        const val EVENT_TIMELINE_CHANGED = 0
        const val EVENT_MEDIA_ITEM_TRANSITION = 1
        const val EVENT_TRACKS_CHANGED = 2
        const val EVENT_PLAYBACK_STATE_CHANGED = 4
        const val EVENT_PLAY_WHEN_READY_CHANGED = 5
        const val EVENT_IS_PLAYING_CHANGED = 7
        const val EVENT_POSITION_DISCONTINUITY = 11
        const val EVENT_TRACK_SELECTION_PARAMETERS_CHANGED = 19

        const val PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1
        const val DISCONTINUITY_REASON_SEEK = 1
        const val TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED = 0
        const val MEDIA_ITEM_TRANSITION_REASON_SEEK = 2
        const val MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED = 3

        const val COMMAND_PLAY_PAUSE = 1
        const val COMMAND_PREPARE = 2
        const val COMMAND_STOP = 3
        const val COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM = 5
        const val COMMAND_SEEK_TO_MEDIA_ITEM = 10
        const val COMMAND_GET_CURRENT_MEDIA_ITEM = 16
        const val COMMAND_GET_TIMELINE = 17
        const val COMMAND_CHANGE_MEDIA_ITEMS = 20
        const val COMMAND_SET_VIDEO_SURFACE = 27
        const val COMMAND_SET_TRACK_SELECTION_PARAMETERS = 29
        const val COMMAND_GET_TRACKS = 30
        const val COMMAND_RELEASE = 32

        val ALL_COMMANDS = intArrayOf(
            COMMAND_PLAY_PAUSE, COMMAND_PREPARE, COMMAND_STOP, COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
            COMMAND_SEEK_TO_MEDIA_ITEM, COMMAND_GET_CURRENT_MEDIA_ITEM, COMMAND_GET_TIMELINE,
            COMMAND_CHANGE_MEDIA_ITEMS, COMMAND_SET_VIDEO_SURFACE, COMMAND_SET_TRACK_SELECTION_PARAMETERS,
            COMMAND_GET_TRACKS, COMMAND_RELEASE,
        )
    }
}
