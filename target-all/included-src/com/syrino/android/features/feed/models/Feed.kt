package com.syrino.android.features.feed.models

/**
 * The feeds of the session, one [FeedInstance] per space (and member) shown. A session starts and
 * ends with none.
 */
object Feed {
    private val instances = mutableListOf<FeedInstance>()

    fun onSessionInitialize() = synchronized(instances) { instances.clear() }

    fun onSessionTerminate() = synchronized(instances) { instances.clear() }

    /** The feed of [spaceId] (of [userId] within it), made on first use. */
    fun instanceFor(spaceId: Long, userId: Long = FeedInstance.NO_USER): FeedInstance = synchronized(instances) {
        instances.firstOrNull { it.spaceId == spaceId && it.userId == userId }
            ?: FeedInstance(spaceId, userId).also { instances += it }
    }

    /** The feeds made so far of [spaceId]; with [userId] -1 all of them, else that member's. */
    fun instancesFor(spaceId: Long, userId: Long): List<FeedInstance> = synchronized(instances) {
        instances.filter { it.spaceId == spaceId && (userId == FeedInstance.NO_USER || it.userId == userId) }
    }

    /** The space's own feed, if one was made. */
    fun getFeedInstanceForSpace(spaceId: Long): FeedInstance? = synchronized(instances) {
        instances.firstOrNull { it.spaceId == spaceId && it.userId == FeedInstance.NO_USER }
    }

    /** A new or changed [card] is shown on top ([atTop]) of, or in its place in, its space's feeds. */
    fun storeCard(card: FeedCard, atTop: Boolean) =
        instancesFor(card.spaceId, FeedInstance.NO_USER).forEach { FeedInstance.insertCard(it, card, atTop) }

    /** Every feed has to be loaded anew (after a change that touches them all, like a block). */
    fun markAllStale() = synchronized(instances) { instances.forEach { it.signalCollectionStale() } }
}
