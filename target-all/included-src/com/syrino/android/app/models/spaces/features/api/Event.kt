package com.syrino.android.app.models.spaces.features.api

/**
 * A space's events feature: whether events were added that the user has not looked at.
 */
interface Event : Feature
{
    val parentId: Long

    val hasNewEvents: Boolean

    // Forgets the new-event marker; withServer also tells the server the events were seen.
    fun clearNewEvents(withServer: Boolean)
}
