// Stand-in for Media3 (androidx.media3:media3-session): the session's view of its player.
package androidx.media3.session

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

class PlayerWrapper(@JvmField val wrappedPlayer: Player) : Player by wrappedPlayer {
    /** The current item, or null when there is none or it may not be read. */
    fun currentMediaItemOrNull(): MediaItem? =
        if (isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM)) currentMediaItem else null
}
