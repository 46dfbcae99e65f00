package com.syrino.android.features.feed.screens

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/**
 * The posts that the current user saved (bookmarks). Shows its title.
 */
class SavedPostsFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_saved_posts_title

    val feedComponent = com.syrino.android.features.feed.shared.FeedComposite(com.syrino.android.features.feed.shared.FeedModel())

    companion object
    {
        @JvmStatic
        fun create() = SavedPostsFragment()
    }
}
