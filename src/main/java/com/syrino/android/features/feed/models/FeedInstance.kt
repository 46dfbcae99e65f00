package com.syrino.android.features.feed.models

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.FeedData
import com.syrino.android.data.query.PagePaginator
import com.syrino.android.features.chat.data.PageLoadStrategy
import com.syrino.android.features.feed.query.SpaceFeedQuery
import kotlinx.coroutines.CompletableDeferred
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * One feed that a screen shows: a space's posts, or a member's ([userId] set) within a space.
 * A stale feed has to be loaded anew before it is shown again.
 */
class FeedInstance(val spaceId: Long, val userId: Long = NO_USER) {

    var isStale: Boolean = false
        private set

    /** The space feed's filters and sorting; a member's feed has none. */
    var query: SpaceFeedQuery? = if (userId == NO_USER) SpaceFeedQuery(spaceId) else null

    private val cardList = mutableListOf<FeedCard>()

    /** The cards shown, top first. */
    val cards: List<FeedCard> get() = synchronized(cardList) { cardList.toList() }

    fun signalCollectionStale() {
        isStale = true
    }

    private val paginator = PagePaginator(PAGE_SIZE)

    private val pageLoadStrategy = PageLoadStrategy { loadPage() }

    /**
     * Loads the feed's next page, as a suspending call in its compiled form: the PageLoadResult, or
     * COROUTINE_SUSPENDED until [continuation] is resumed with it.
     */
    fun fetchNext(continuation: Continuation<Any?>): Any? =
        pageLoadStrategy::fetchMore.startCoroutineUninterceptedOrReturn(continuation)

    /** The next load starts again from the first page, whose cards then replace the feed's. */
    fun resetPaging() {
        paginator.reset()
        pageLoadStrategy.hasMore = true
    }

    private suspend fun loadPage(): PageLoadResult {
        val deferred = CompletableDeferred<Any?>()
        val path = if (userId == NO_USER) "spaces/$spaceId/feed" else "spaces/$spaceId/members/$userId/feed"
        NetworkPresenter.getFeedPage(null, path, paginator.nextPage, PAGE_SIZE,
            { items -> handleLoadedItems(this, deferred, items) },
            MNConsumer { error -> deferred.complete(PageLoadResult.Error(error)) })
        return deferred.await() as PageLoadResult
    }

    companion object {
        const val NO_USER = -1L

        private const val PAGE_SIZE = 20

        /** A loaded page: its posts' cards go into the feed (replacing it on the first page). */
        fun handleLoadedItems(instance: FeedInstance, deferred: CompletableDeferred<*>, items: List<*>) {
            val cards = items.mapNotNull { (it as? FeedData)?.post?.let(FeedCard::createFromPostData) }
            mergeList(instance, instance.paginator.nextPage == 1, cards)
            instance.paginator.onPageLoaded(items.size)
            @Suppress("UNCHECKED_CAST")
            (deferred as CompletableDeferred<Any?>).complete(PageLoadResult.Success(items.size, instance.paginator.hasNext))
        }

        /**
         * Puts [card] into the feed: in place of the card with its id, else on top ([atTop]) or
         * at the end.
         */
        fun insertCard(instance: FeedInstance, card: FeedCard, atTop: Boolean) = synchronized(instance.cardList) {
            val index = instance.cardList.indexOfFirst { it.id == card.id }
            when {
                index >= 0 -> instance.cardList[index] = card
                atTop -> instance.cardList.add(0, card)
                else -> instance.cardList.add(card)
            }
        }

        fun removeCard(instance: FeedInstance, cardId: Long) = synchronized(instance.cardList) {
            instance.cardList.removeAll { it.id == cardId }
        }

        /**
         * Merges a loaded page of [cards]: with [replace] they become the whole feed (which is then
         * fresh), else each one is put in place or added at the end.
         */
        fun mergeList(instance: FeedInstance, replace: Boolean, cards: List<*>) {
            synchronized(instance.cardList) {
                if (replace) {
                    instance.cardList.clear()
                    instance.isStale = false
                }
            }
            cards.filterIsInstance<FeedCard>().forEach { insertCard(instance, it, false) }
        }
    }
}
