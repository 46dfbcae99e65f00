// Stand-in for the Amazon IVS player (com.amazonaws:ivs-player). No stream is decoded here: the
// player keeps what it was given and the state it was put in.
package com.amazonaws.ivs.player

import android.net.Uri

class Player {
    enum class State { IDLE, READY, BUFFERING, PLAYING, ENDED }

    var state: State = State.IDLE
        private set

    var source: Uri? = null
        private set

    var isMuted = false

    fun load(uri: Uri) {
        source = uri
        state = State.READY
    }

    fun play() {
        if (source != null) state = State.PLAYING
    }

    fun pause() {
        if (state == State.PLAYING) state = State.READY
    }

    fun release() {
        source = null
        state = State.IDLE
    }
}
