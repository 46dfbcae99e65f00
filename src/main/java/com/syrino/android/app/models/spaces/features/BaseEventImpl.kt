/*
 * Tracks two flags for a space's events: new events, seeded from the space's data and cleared
 * locally or also on the server, and live events, filled in by an asynchronous query.
 */
package com.syrino.android.app.models.spaces.features

import com.syrino.android.app.models.spaces.features.api.Event
import com.syrino.android.app.network.NetworkPresenter
import java.io.Serializable

/**
 * A space's events feature; the new-event marker comes from the space's data.
 */
open class BaseEventImpl(override val parentId: Long, hasNewEvents: Boolean) : Event, Serializable
{
    override val type: String get() = "events"

    override var hasNewEvents: Boolean = hasNewEvents
        protected set

    override var hasLiveEvents: Boolean = false
        protected set

    override fun markNewEvents()
    {
        hasNewEvents = true
    }

    override fun checkForLiveEvents()
    {
        // Sets hasLiveEvents when the answer arrives; with no error callback, a failed query
        // leaves the flag as it was.
        NetworkPresenter.getSpaceEventInstances(null, parentId, "live", null, 1,
            { hasLiveEvents = it.isNotEmpty() }, null)
    }

    override fun clearNewEvents(withServer: Boolean)
    {
        hasNewEvents = false
        if (withServer) NetworkPresenter.markEventsSeen(parentId)
    }
}
