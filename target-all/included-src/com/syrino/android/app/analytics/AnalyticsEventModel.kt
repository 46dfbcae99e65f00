package com.syrino.android.app.analytics

import com.syrino.android.app.analytics.json.body.EventLogBody
import java.io.Serializable

/**
 * An analytics event prepared ahead and logged when it happens.
 */
abstract class AnalyticsEventModel(
    val eventName: String,
    val action: Action,
    val objectType: ObjectType?,
    val objectId: String?,
) : Serializable
{
    var owningSpaceId: Long? = null
    var analyticsChannel: String? = null

    protected open fun toEventLogBody() = EventLogBody(eventName, action.action, objectType?.type, objectId, owningSpaceId, analyticsChannel)

    fun logEvent() = Analytics.logEvent(toEventLogBody())
}
