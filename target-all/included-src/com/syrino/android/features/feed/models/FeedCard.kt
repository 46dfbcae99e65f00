package com.syrino.android.features.feed.models

import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.FeedData
import com.syrino.android.data.json.PostData
import java.io.Serializable

/**
 * One card of a feed, over the [feedData] that the server sent for it.
 */
abstract class FeedCard(val feedData: FeedData) : Serializable {

    /** The card's id within the feed: its post's id when it shows one. */
    open val id: Long get() = feedData.post?.id ?: feedData.id

    /** The space the card was posted in, -1 when unknown. */
    open val spaceId: Long get() = feedData.post?.spaceId ?: -1L

    companion object {
        /** The card that shows [data]: an event card for an event, a post card otherwise. */
        @JvmStatic
        fun createFromPostData(data: PostData): FeedCard =
            if (data is EventData) EventCard(data) else PostCard.create(data)
    }
}
