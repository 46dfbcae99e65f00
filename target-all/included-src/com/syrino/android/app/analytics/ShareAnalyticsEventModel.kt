package com.syrino.android.app.analytics

import com.syrino.android.app.analytics.json.body.EventLogBody

/**
 * A share to be logged: what was shared, and the object it was shared from (the target).
 */
class ShareAnalyticsEventModel(
    val event: ShareEvent,
    objectId: String?,
    val objectName: String?,
    objectType: ObjectType?,
    val targetName: String?,
    val targetType: ObjectType?,
    val targetId: String?,
) : AnalyticsEventModel(event.eventName, Action.SHARE, objectType, objectId)
{
    override fun toEventLogBody() = super.toEventLogBody().copy(targetType = targetType?.type, targetId = targetId)
}
