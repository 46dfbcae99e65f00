// Stand-in for Media3 (androidx.media3:media3-session), obfuscated name: helpers for session player state.
package androidx.media3.session

import androidx.media3.common.Player

object f0_2 {
    /** Whether both positions are in the same period, and the same ad if any. */
    @JvmStatic
    fun a(first: SessionPositionInfo, second: SessionPositionInfo): Boolean {
        val a = first.positionInfo
        val b = second.positionInfo
        return a.mediaItemIndex == b.mediaItemIndex && a.periodIndex == b.periodIndex &&
            a.adGroupIndex == b.adGroupIndex && a.adIndexInAdGroup == b.adIndexInAdGroup
    }

    /**
     * Completes [newInfo] with the parts it was sent without (per [newExclusions]) from [oldInfo],
     * where [oldInfo] has them and the commands allow reading them. Returns the merged info and
     * what is still excluded from it.
     */
    @JvmStatic
    fun e(
        oldInfo: PlayerInfo,
        oldExclusions: PlayerInfo.BundlingExclusions,
        newInfo: PlayerInfo,
        newExclusions: PlayerInfo.BundlingExclusions,
        availablePlayerCommands: Player.Commands,
    ): Pair<PlayerInfo, PlayerInfo.BundlingExclusions> {
        var merged = newInfo
        var timelineExcluded = newExclusions.isTimelineExcluded
        var tracksExcluded = newExclusions.areCurrentTracksExcluded
        if (timelineExcluded && availablePlayerCommands.contains(Player.COMMAND_GET_TIMELINE) &&
            !oldExclusions.isTimelineExcluded
        ) {
            merged = merged.copyWithTimeline(oldInfo.timeline)
            timelineExcluded = false
        }
        if (tracksExcluded && availablePlayerCommands.contains(Player.COMMAND_GET_TRACKS) &&
            !oldExclusions.areCurrentTracksExcluded
        ) {
            merged = merged.copyWithCurrentTracks(oldInfo.currentTracks)
            tracksExcluded = false
        }
        return Pair(merged, PlayerInfo.BundlingExclusions(timelineExcluded, tracksExcluded))
    }
}
