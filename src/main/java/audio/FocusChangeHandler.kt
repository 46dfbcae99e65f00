package audio

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import app.bridge2.PendingRunnable

/** Hears the system change the audio focus, and has [controller] follow it on the main thread. */
class FocusChangeHandler(val controller: AudioFocusController) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        Handler(Looper.getMainLooper()).post(PendingRunnable(this, focusChange, 4))
    }
}
