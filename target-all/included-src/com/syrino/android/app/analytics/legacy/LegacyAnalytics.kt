package com.syrino.android.app.analytics.legacy

import com.syrino.android.app.analytics.Analytics
import com.syrino.android.app.analytics.json.body.EventLogBody
import timber.log.Timber

/**
 * The older event calls: sendEvent records through the app's analytics; sendGAEvent was meant for
 * Google Analytics, which is not part of this build, so it only logs.
 */
object LegacyAnalytics
{
    @JvmStatic
    @JvmOverloads
    fun sendEvent(eventName: String, action: String, objectType: String?, objectId: String? = null, spaceId: Long? = null)
    {
        Analytics.logEvent(EventLogBody(eventName, action, objectType, objectId, spaceId))
    }

    @JvmStatic
    fun sendGAEvent(category: String, action: String, label: String?)
    {
        Timber.d("GA event: $category / $action / $label")
    }
}
