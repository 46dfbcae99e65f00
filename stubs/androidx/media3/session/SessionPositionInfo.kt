// Stand-in for Media3 (androidx.media3:media3-session): a player's position as a session reports it, with
// the time ([timestamp], elapsed-realtime ms) it was taken at.
package androidx.media3.session

import androidx.media3.common.C
import androidx.media3.common.Player

data class SessionPositionInfo(
    @JvmField val positionInfo: Player.PositionInfo,
    @JvmField val isPlayingAd: Boolean,
    @JvmField val timestamp: Long,
    @JvmField val durationMs: Long = C.TIME_UNSET,
) {
    companion object {
        @JvmField
        val DEFAULT_POSITION_INFO = Player.PositionInfo(0, null, 0, 0, 0)

        @JvmField
        val DEFAULT = SessionPositionInfo(DEFAULT_POSITION_INFO, false, C.TIME_UNSET)
    }
}
