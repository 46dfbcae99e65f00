package com.syrino.android.app.models.spaces.features.api

import com.syrino.android.data.json.FeedUpdateData

/**
 * A space's feed feature: which posts are at the top of the feed on the server, and whether the
 * user has not seen them yet.
 */
interface Feed : Feature
{
    // The space the feed belongs to.
    val parentId: Long

    // IDs of the newest posts on the server, newest first.
    val remoteTopFeedIds: MutableList<Long>

    val hasFeedNewActivity: Boolean

    // A realtime notice of a new post in the space.
    fun updateRemoteLastSeen(update: FeedUpdateData)

    // The IDs of the feed's newest posts, newest first.
    fun updateRemoteLastSeen(postIds: List<Long>)

    // Sets hasFeedNewActivity from the newest post the server has and the newest the user saw.
    fun checkFeedForNewActivity()

    // The user has seen the feed's newest post.
    fun markSeen()

    // The filters and sortings the feed offers.
    val feedFilters: MutableList<com.syrino.android.features.feed.query.FeedQueryOption>
    val feedSorts: MutableList<com.syrino.android.features.feed.query.FeedQueryOption>

    fun hasFeedFilters(): Boolean = feedFilters.isNotEmpty()
    fun hasFeedSorts(): Boolean = feedSorts.isNotEmpty()
}
