package com.syrino.android.features.indicators.api

/**
 * The activity indicators of the spaces (new posts, upcoming events...), fetched once per space
 * in a session: [requestedSpaceIds] holds the spaces already asked for.
 */
object IndicatorsRepository {
    val requestedSpaceIds: HashSet<Long> = hashSetOf()

    fun clear() {
        requestedSpaceIds.clear()
    }
}
