package com.syrino.android.features.feed.models

import app.consumers.PrefetchMainFeedContinuation
import app.consumers.RefreshMainFeedContinuation
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.models.spaces.api.Network
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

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

    /** The post's card leaves every feed. */
    fun removeCard(postId: Long) = synchronized(instances) { instances.forEach { FeedInstance.removeCard(it, postId) } }

    fun removeCard(card: FeedCard) = removeCard(card.id)

    /** Every feed has to be loaded anew (after a change that touches them all, like a block). */
    fun markAllStale() = synchronized(instances) { instances.forEach { it.signalCollectionStale() } }

    /** The current network's own feed. */
    fun mainFeed(): FeedInstance = instanceFor(Network.current().id)

    /**
     * Loads the main feed's first page ahead of its showing, when it has no cards yet or is stale;
     * gives back [action] (one doing nothing when none). A suspending function in its compiled
     * form: PrefetchMainFeedContinuation keeps its state and calls it again, with its label's top
     * bit set, when the page is in.
     */
    @Suppress("UNCHECKED_CAST")
    fun prefetchMainFeed(action: MNAction?, continuation: Continuation<*>): Any? {
        val state = if (continuation is PrefetchMainFeedContinuation && continuation.label and Int.MIN_VALUE != 0)
            continuation.apply { label -= Int.MIN_VALUE }
        else PrefetchMainFeedContinuation(continuation as Continuation<MNAction>)
        if (state.label == 0) {
            state.action = action ?: MNAction {}
            val feed = mainFeed()
            if (feed.cards.isEmpty() || feed.isStale) {
                feed.resetPaging()
                state.label = 1
                if (feed.fetchNext(state as Continuation<Any?>) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
        }
        return state.action
    }

    /**
     * Loads the main feed again from its first page, then runs [action]. A suspending function in
     * its compiled form, its state kept by RefreshMainFeedContinuation.
     */
    @Suppress("UNCHECKED_CAST")
    fun refreshMainFeed(action: MNAction?, continuation: Continuation<*>): Any? {
        val state = if (continuation is RefreshMainFeedContinuation && continuation.label and Int.MIN_VALUE != 0)
            continuation.apply { label -= Int.MIN_VALUE }
        else RefreshMainFeedContinuation(continuation as Continuation<Unit>)
        if (state.label == 0) {
            state.action = action
            mainFeed().resetPaging()
            state.label = 1
            if (mainFeed().fetchNext(state as Continuation<Any?>) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        MNCallback.safeInvoke(state.action)
        return Unit
    }
}
