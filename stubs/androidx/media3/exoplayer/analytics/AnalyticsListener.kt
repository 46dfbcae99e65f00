// Stand-in for Media3 (androidx.media3:media3-exoplayer): hears of playback events with the time they happened.
package androidx.media3.exoplayer.analytics

import android.util.SparseArray
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup

interface AnalyticsListener {

    /** When an event happened: the clock, the timeline and item then, and the playback position. */
    data class EventTime(
        @JvmField val realtimeMs: Long,
        @JvmField val timeline: Timeline,
        @JvmField val windowIndex: Int,
        @JvmField val eventPlaybackPositionMs: Long,
    )

    /** The events of one iteration, each with the time it happened at. */
    class Events(private val flags: FlagSet, eventTimes: SparseArray<EventTime>) {
        private val eventTimes = SparseArray<EventTime>(flags.size())

        init {
            for (i in 0 until flags.size()) {
                val event = flags.get(i)
                // A flag with no stored time is skipped here; Media3 throws a NullPointerException
                // from checkNotNull instead.
                eventTimes.get(event)?.let { this.eventTimes.append(event, it) }
            }
        }

        fun contains(event: Int): Boolean = flags.contains(event)

        fun containsAny(vararg events: Int): Boolean = flags.containsAny(*events)

        fun size(): Int = flags.size()

        fun get(index: Int): Int = flags.get(index)

    }

    fun onEvents(player: Player, events: Events) {}
    fun onPlayerReleased(eventTime: EventTime) {}
    fun onPlaybackParametersChanged(eventTime: EventTime, playbackParameters: PlaybackParameters) {}
    fun onAvailableCommandsChanged(eventTime: EventTime, availableCommands: Player.Commands) {}
    fun onAudioAttributesChanged(eventTime: EventTime, audioAttributes: AudioAttributes) {}
    fun onMetadata(eventTime: EventTime, metadata: Metadata) {}
    fun onTracksChanged(eventTime: EventTime, tracks: Tracks) {}
    fun onCues(eventTime: EventTime, cues: List<Cue>) {}
    fun onCues(eventTime: EventTime, cueGroup: CueGroup) {}
    fun onDeviceInfoChanged(eventTime: EventTime, deviceInfo: DeviceInfo) {}
    fun onVideoSizeChanged(eventTime: EventTime, videoSize: VideoSize) {}
    fun onVideoSizeChanged(
        eventTime: EventTime,
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float,
    ) {}
    fun onTrackSelectionParametersChanged(eventTime: EventTime, trackSelectionParameters: TrackSelectionParameters) {}

    companion object {
    }
}
