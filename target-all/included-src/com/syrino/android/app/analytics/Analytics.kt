package com.syrino.android.app.analytics

import com.syrino.android.app.analytics.json.body.EventLogBody
import com.syrino.android.app.network.NetworkPresenter
import timber.log.Timber

/**
 * The app's own analytics: each event is sent to the server, which records it. A failed send is
 * only logged.
 */
object Analytics
{
    @JvmStatic
    fun logEvent(body: EventLogBody)
    {
        Timber.d("Analytics event: ${body.eventName} (${body.action})")
        NetworkPresenter.logAnalyticsEvent(body)
    }
}
