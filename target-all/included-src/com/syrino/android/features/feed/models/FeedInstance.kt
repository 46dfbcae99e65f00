package com.syrino.android.features.feed.models

/**
 * One feed that a screen shows: a space's posts, or a member's ([userId] set) within a space.
 * A stale feed has to be loaded anew before it is shown again.
 */
class FeedInstance(val spaceId: Long, val userId: Long = NO_USER) {

    var isStale: Boolean = false
        private set

    fun signalCollectionStale() {
        isStale = true
    }

    companion object {
        const val NO_USER = -1L
    }
}
