package com.syrino.android.app.analytics

/**
 * The showing of a screen, to be logged when it shows.
 */
class ViewScreenAnalyticsEventModel(
    val event: ViewScreenEvent,
    objectType: ObjectType? = null,
    objectId: String? = null,
) : AnalyticsEventModel(event.eventName, Action.VIEW, objectType, objectId)
