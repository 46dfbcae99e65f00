package com.syrino.android.presenters.utils

import com.syrino.android.app.network.NetworkPresenter
import timber.log.Timber

/**
 * Logs that the app's server should also know of: each is written to the local log and sent to
 * the server under its label.
 */
object Log
{
    enum class Label(val value: String)
    {
        DEPRECATED_DEEPLINK_ENCOUNTERED("deprecated_deeplink_encountered"),
        UNEXPECTED_LIVESTREAM_LOG_RESPONSE("unexpected_livestream_log_response"),
    }

    @JvmStatic
    fun toServer(label: Label, message: String)
    {
        Timber.w("[${label.value}] $message")
        NetworkPresenter.sendClientLog(label.value, message)
    }
}
