package com.syrino.android.features.content.posts.moving.fragments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.ListData
import com.syrino.android.data.models.Tag
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.models.PostCard

/**
 * What the move screen of post [postId] lists: the spaces it can go to ([items]).
 */
class MovePostFragmentModel(val postId: Long)
{
    val items: MutableList<Any?> = mutableListOf()

    /** The post being moved; a card of its id until the screen is given the post's own. */
    var post: PostCard = PostCard(PostData(id = postId))

    /** Moves the post to [space]; [onMoved] runs once it is there. */
    fun signalSpaceClicked(handler: SubscriptionHandler, space: Tag, onMoved: MNAction)
    {
        NetworkPresenter.movePost(handler, postId, space.id, { onMoved.run() }, { DialogUtil.showError(it) })
    }

    /** The spaces that a search found, page after page. */
    class SearchResults
    {
        val items: MutableList<Any?> = mutableListOf()

        companion object
        {
            /** Adds a page to [results] and hands the whole list on to [consumer]. */
            @JvmStatic
            fun handleResults(results: SearchResults, consumer: MNConsumer<Any?>, page: ListData<*>)
            {
                results.items.addAll(page.items)
                consumer.accept(results.items)
            }
        }
    }
}
