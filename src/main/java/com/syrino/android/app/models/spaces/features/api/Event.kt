package com.syrino.android.app.models.spaces.features.api

/**
 * A space's events feature: whether events were added that the user has not looked at.
 */
interface Event : Feature
{
    val parentId: Long

    val hasNewEvents: Boolean

    // Whether one of the events is going on now, as last checked.
    val hasLiveEvents: Boolean

    // Forgets the new-event marker; withServer also tells the server the events were seen.
    fun clearNewEvents(withServer: Boolean)

    // Events were added that the user has not looked at.
    fun markNewEvents()

    // Asks the server whether one of the events is going on now.
    fun checkForLiveEvents()
}
