package com.syrino.android.features.live.models

import android.media.MediaRecorder
import app.actions3.UiActionRunner
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil

/**
 * Measures the user's microphone while it is live: every 200 ms the recorder's peak amplitude goes
 * to [audioSignal] in decibels.
 */
class MicrophoneMeter(val audioSignal: MNConsumer<Double>) {
    var isMicrophoneLive = false
        private set

    var recorder: MediaRecorder? = null

    /** Starts polling [recorder]. */
    fun start(recorder: MediaRecorder?) {
        this.recorder = recorder
        isMicrophoneLive = true
        AppUtil.runAfterDelay(200, UiActionRunner(this, 4))
    }

    /** Polling ends at its next turn. */
    fun stop() {
        isMicrophoneLive = false
        recorder = null
    }
}
