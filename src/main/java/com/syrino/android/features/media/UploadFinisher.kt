package com.syrino.android.features.media

import com.syrino.android.app.callbacks.MNAction

/**
 * Ends an upload (its busy state, its progress): runs [onFinished] once, whether it succeeded or failed.
 */
class UploadFinisher(private val onFinished: MNAction) : MNAction
{
    private var finished = false

    override fun runThrows()
    {
        if (finished) return
        finished = true
        onFinished.run()
    }
}
