package audio

import android.media.AudioManager
import androidx.media3.common.AudioAttributes

/**
 * Holds the player's audio focus: [focusState] as the system last changed it (1 none, 2 held,
 * 3 lost for a moment, 4 ducked); [playerControl] is told to pause (0), stop (-1) or play (1).
 */
class AudioFocusController(private val audioManager: AudioManager, var playerControl: PlayerControl?) {

    var audioAttributes: AudioAttributes? = null

    var focusState = 1
        private set

    val focusChangeHandler = FocusChangeHandler(this)

    fun setFocusState(state: Int) {
        focusState = state
    }

    @Suppress("DEPRECATION")
    fun abandonFocus() {
        audioManager.abandonAudioFocus(focusChangeHandler)
    }

    fun interface PlayerControl {
        fun executePlayerCommand(command: Int)
    }
}
