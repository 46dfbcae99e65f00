package com.syrino.android.features.indicators.api

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.Event

/**
 * The activity indicators of the spaces (new posts, upcoming events...), fetched once per space
 * in a session: [requestedSpaceIds] holds the spaces already asked for, [indicators] what came.
 */
object IndicatorsRepository {
    val requestedSpaceIds: HashSet<Long> = hashSetOf()

    val indicators: HashMap<Long, SpaceIndicators> = hashMapOf()

    /** Fetches space [spaceId]'s indicators, keeps them and hands them to [onFetched]; [force] is sent along. */
    fun fetchIndicators(spaceId: Long, force: Boolean, onFetched: MNConsumer<SpaceIndicators>?) {
        NetworkPresenter.getSpaceIndicators(null, spaceId, force, {
            indicators[spaceId] = it
            onFetched?.accept(it)
        }, null)
    }

    /** Space [spaceId]'s upcoming event is now [event]. */
    fun updateUpcomingEvent(spaceId: Long, event: Event) {
        indicators[spaceId] = (indicators[spaceId] ?: SpaceIndicators(spaceId)).copy(upcomingEvent = event)
    }

    fun clear() {
        requestedSpaceIds.clear()
        indicators.clear()
    }
}
