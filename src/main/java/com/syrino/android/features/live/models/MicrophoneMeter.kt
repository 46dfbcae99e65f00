package com.syrino.android.features.live.models

import android.media.MediaRecorder
import com.syrino.android.app.callbacks.MNConsumer

/**
 * Measures the user's microphone while it is live: every 200 ms the recorder's peak amplitude goes
 * to [audioSignal] in decibels.
 */
class MicrophoneMeter(val audioSignal: MNConsumer<Double>) {
    var isMicrophoneLive = false

    var recorder: MediaRecorder? = null
}
