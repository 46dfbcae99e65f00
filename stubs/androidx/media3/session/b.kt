// Stand-in for Media3 (androidx.media3:media3-session), obfuscated name: what a session sends a controller
// when it accepts the connection.
package androidx.media3.session

import android.app.PendingIntent
import android.os.Bundle
import androidx.media3.common.Player
import com.google.common.collect.ImmutableList

class b(
    /** The session's library version. */
    @JvmField val a: Int,
    /** The session's interface version. */
    @JvmField val b: Int,
    /** The session's binder. */
    @JvmField val c: IMediaSession,
    /** The session's activity. */
    @JvmField val d: PendingIntent?,
    /** The session commands the controller may send. */
    @JvmField val e: SessionCommands,
    /** The player commands the session allows. */
    @JvmField val f: Player.Commands,
    /** The player commands the player has. */
    @JvmField val g: Player.Commands,
    /** The token's extras. */
    @JvmField val h: Bundle,
    /** The session's extras. */
    @JvmField val i: Bundle,
    /** The player's state. */
    @JvmField val j: PlayerInfo,
    /** The session's media buttons. */
    @JvmField val k: ImmutableList<CommandButton>,
)
