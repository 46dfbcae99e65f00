/*
 * Keeps newest-first post IDs from the server; checkFeedForNewActivity must run after they are
 * updated to see them, and markSeen stores the newest, so the next check gives false until a newer
 * post comes first.
 */
package com.syrino.android.app.models.spaces.features

import com.syrino.android.app.models.spaces.features.api.Feed
import com.syrino.android.data.json.FeedUpdateData
import com.syrino.android.models.utils.SharedPrefUtil
import java.io.Serializable

/**
 * A space's feed: the newest post the server has, against the newest the user saw (kept in
 * preferences per space).
 */
open class BaseFeedImpl(override val parentId: Long) : Feed, Serializable
{
    override val type: String get() = "feed"

    override val remoteTopFeedIds: MutableList<Long> = mutableListOf()

    override val feedFilters: MutableList<com.syrino.android.features.feed.query.FeedQueryOption> = mutableListOf()
    override val feedSorts: MutableList<com.syrino.android.features.feed.query.FeedQueryOption> = mutableListOf()

    override var hasFeedNewActivity: Boolean = false
        protected set

    private val seenKey get() = "pref_feed_last_seen_$parentId"

    override fun updateRemoteLastSeen(update: FeedUpdateData)
    {
        // Ignores updates without a post; otherwise moves the ID to the front without duplicates,
        // e.g. [7, 5] with 5 gives [5, 7].
        val postId = update.postId ?: return
        remoteTopFeedIds.remove(postId)
        remoteTopFeedIds.add(0, postId)
    }

    override fun updateRemoteLastSeen(postIds: List<Long>)
    {
        remoteTopFeedIds.clear()
        remoteTopFeedIds.addAll(postIds)
    }

    override fun checkFeedForNewActivity()
    {
        val newest = remoteTopFeedIds.firstOrNull()
        // Compares as strings: a newest ID of 42 against a stored "41" gives true, and an empty
        // list always gives false.
        hasFeedNewActivity = newest != null && SharedPrefUtil.getString(seenKey) != newest.toString()
    }

    override fun markSeen()
    {
        // With no IDs nothing is stored, but the flag is still cleared.
        remoteTopFeedIds.firstOrNull()?.let { SharedPrefUtil.putString(seenKey, it.toString()) }
        hasFeedNewActivity = false
    }
}
