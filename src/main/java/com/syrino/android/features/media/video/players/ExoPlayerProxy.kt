package com.syrino.android.features.media.video.players

import com.syrino.android.app.callbacks.MNAction

/**
 * Stands between a video view and its player: the status the view shows, and how the media is
 * fetched again once it failed.
 */
class ExoPlayerProxy(var onRefetch: MNAction? = null) {
    /** The player's status code (900: the media could not be fetched). */
    var statusState = 0
        private set

    fun updateStatusState(state: Int) {
        statusState = state
    }

    fun refetch() {
        onRefetch?.run()
    }
}
