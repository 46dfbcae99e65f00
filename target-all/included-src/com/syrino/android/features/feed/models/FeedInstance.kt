package com.syrino.android.features.feed.models

import com.syrino.android.features.feed.query.SpaceFeedQuery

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

    companion object {
        const val NO_USER = -1L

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
