package com.syrino.android.features.content.posts.moving.fragments

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/**
 * Moves a post to another space. Shows its title.
 */
class MovePostFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_move_post_title

    val model by lazy { MovePostFragmentModel(getArgumentSafe(ARG_POST_ID, -1L)) }

    companion object
    {
        const val ARG_POST_ID = "post_id"
    }
}
