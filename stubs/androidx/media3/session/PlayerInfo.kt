// Stand-in for Media3 (androidx.media3:media3-session): a snapshot of a session player's state, with the
// reason of each change it carries.
package androidx.media3.session

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks

data class PlayerInfo(
    /** Where the player is. */
    @JvmField val c: SessionPositionInfo = SessionPositionInfo.DEFAULT,
    @JvmField val oldPosition: Player.PositionInfo = SessionPositionInfo.DEFAULT_POSITION_INFO,
    @JvmField val newPosition: Player.PositionInfo = SessionPositionInfo.DEFAULT_POSITION_INFO,
    @JvmField val discontinuityReason: Int = 0,
    @JvmField val timeline: Timeline = Timeline.EMPTY,
    @JvmField val timelineChangeReason: Int = Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED,
    @JvmField val mediaItemTransitionReason: Int = 0,
    @JvmField val playWhenReady: Boolean = false,
    @JvmField val playWhenReadyChangeReason: Int = Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST,
    @JvmField val playbackState: Int = Player.STATE_IDLE,
    @JvmField val currentTracks: Tracks = Tracks.EMPTY,
    @JvmField val trackSelectionParameters: TrackSelectionParameters = TrackSelectionParameters.DEFAULT,
) {
    /** Which parts were left out when the info was sent, to be taken from the previous info. */
    data class BundlingExclusions(
        @JvmField val isTimelineExcluded: Boolean,
        @JvmField val areCurrentTracksExcluded: Boolean,
    ) {
        companion object {
            @JvmField
            val NONE = BundlingExclusions(isTimelineExcluded = false, areCurrentTracksExcluded = false)
        }
    }

    /** The item at the current position, or null while the timeline has none. */
    fun currentMediaItem(): MediaItem? {
        val index = c.positionInfo.mediaItemIndex
        return if (index in 0 until timeline.windowCount) timeline.getWindow(index, Timeline.Window()).mediaItem else null
    }

    /** This info at another position. */
    fun f(sessionPositionInfo: SessionPositionInfo): PlayerInfo = copy(c = sessionPositionInfo)

    fun copyWithTimeline(timeline: Timeline): PlayerInfo = copy(timeline = timeline)

    fun copyWithCurrentTracks(currentTracks: Tracks): PlayerInfo = copy(currentTracks = currentTracks)

    companion object {
        @JvmField
        val DEFAULT = PlayerInfo()
    }
}
