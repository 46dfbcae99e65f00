package com.syrino.android.features.feed.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.syrino.android.features.feed.models.FeedInstance
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.ui.fragments.MBFragment

/**
 * A screen showing the cards of one [feed], one row per card (its post's title or text).
 */
abstract class BaseFeedFragment : MBFragment() {

    abstract val feed: FeedInstance

    private var cardList: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        cardList = list
        showCards()
        return ScrollView(inflater.context).apply { addView(list) }
    }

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
            list.addView(TextView(list.context).apply { text = post?.title?.ifBlank { post.body } ?: card.feedData.type })
        }
    }
}
