package widgets

import androidx.media3.common.Player

/** Plays a video widget's [player]. */
class PlayerController(val player: Player) {
    /** Plays on, preparing the player first when [prepare] (after it was stopped). */
    fun resumePlayer(prepare: Boolean) {
        if (prepare) player.prepare()
        player.play()
    }
}
