package playback

/** Whether playback is paused; pausing it without notifying listeners tells no one. */
class PlaybackController {
    var isPaused = false
        private set

    fun setPausedWithoutNotifyingListeners() {
        isPaused = true
    }
}
