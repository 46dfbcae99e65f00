package com.syrino.android.features.feed.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.consumers.FetchNextSuspendLambda
import com.syrino.android.features.feed.models.FeedInstance
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.app.callbacks.MNConsumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A screen showing the cards of one [feed], one row per card (its post's title or text; a long press opens its menu).
 */
abstract class BaseFeedFragment : MBFragment() {

    abstract val feed: FeedInstance

    private var cardList: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        cardList = list
        showCards()
        fetchNext()
        return ScrollView(inflater.context).apply { addView(list); setOnScrollChangeListener { v, _, _, _, _ -> if (!v.canScrollVertically(1)) fetchNext() } }
    }

    /** Loads the next page (FetchNextSuspendLambda), as the list's end shows, then shows the cards. */
    fun fetchNext() = FetchNextSuspendLambda(feed, Continuation(EmptyCoroutineContext) { onRefreshComplete() }).resumeWith(Result.success(Unit))

    override fun onDestroyView() {
        cardList = null
        super.onDestroyView()
    }

    /** A refresh of the feed finished: its cards are shown anew. */
    open fun onRefreshComplete() = showCards()

    private fun showCards() {
        val list = cardList ?: return
        list.removeAllViews()
        feed.cards.forEach { card ->
            val post = (card as? PostCard)?.post
            list.addView(TextView(list.context).apply {
                text = post?.title?.ifBlank { post.body } ?: card.feedData.type
                if (card is PostCard) setOnLongClickListener { DialogUtil.showPostMoreMenu(card, MNConsumer { showCards() }); true }
            })
        }
    }
}
