package com.syrino.android.app.analytics

/**
 * A click to be logged.
 */
open class ClickAnalyticsEventModel(
    val event: ClickEvent,
    objectId: String? = null,
    objectType: ObjectType? = null,
) : AnalyticsEventModel(event.eventName, Action.CLICK, objectType, objectId)
