package com.syrino.android.features.feed.models

import com.syrino.android.data.json.FeedData
import com.syrino.android.features.content.polls.models.json.PollChoiceData

/**
 * A card showing a poll: a post with [choices].
 */
class PollCard(feedData: FeedData) : PostCard(feedData)
{
    val choices: Choices get() = Choices(post.choices)

    /** The card changed (the user answered): the feeds holding it show it anew. */
    fun notifyChange() = Feed.storeCard(this, false)

    class Choices(val rawDataList: List<PollChoiceData>)
    {
        /** The text of choice [id], cut to [SHORT_LENGTH] characters (a tab's title). */
        fun getShortDisplayString(id: Long): String =
            rawDataList.firstOrNull { it.id == id }?.text.orEmpty().let {
                if (it.length > SHORT_LENGTH) it.take(SHORT_LENGTH - 1) + "…" else it
            }
    }

    companion object
    {
        const val SHORT_LENGTH = 20

        /** The poll was answered: the card takes the post as the server sends it back. */
        @JvmStatic
        fun handlePostUpdate(card: PollCard, @Suppress("UNUSED_PARAMETER") request: app.dispatch.BackendRequest, data: com.syrino.android.data.json.PostData) {
            card.updateFromPostData(data)
            card.notifyChange()
        }
    }
}
