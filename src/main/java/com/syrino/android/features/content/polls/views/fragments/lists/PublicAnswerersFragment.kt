package com.syrino.android.features.content.polls.views.fragments.lists

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.data.json.FeedData
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.ui.fragments.MBFragment

/**
 * Who answered a public poll, a tab per choice. Shows its title and keeps its tabs.
 */
class PublicAnswerersFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_poll_answerers_title

    val pollCard = lazy { PollCard(getArgumentSafe(ARG_POLL, FeedData())) }

    // Tab titles and lists by choice id, in the order they were registered.
    val tabs = LinkedHashMap<Long, Pair<String, PublicAnswerersList>>()

    fun registerTab(choiceId: Long, title: String, list: PublicAnswerersList)
    {
        tabs[choiceId] = title to list
    }

    companion object
    {
        private const val ARG_POLL = "poll"

        @JvmStatic
        fun create(pollCard: PollCard) = PublicAnswerersFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_POLL, pollCard.feedData) }
        }
    }
}
