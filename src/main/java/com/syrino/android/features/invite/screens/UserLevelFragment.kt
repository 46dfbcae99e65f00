/*
 * Shows the user's ambassador levels in one space. create stores the space id in the fragment's
 * arguments, where spaceId reads it.
 */
package com.syrino.android.features.invite.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/**
 * The current user's ambassador levels in space [spaceId]. Shows its title.
 */
class UserLevelFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_level_title

    /**
     * Gives -1 when the arguments hold no space id.
     */
    val spaceId: Long get() = getArgumentSafe(ARG_SPACE_ID, -1L)

    companion object
    {
        private const val ARG_SPACE_ID = "space_id"

        @JvmStatic
        fun create(spaceId: Long) = UserLevelFragment().apply {
            arguments = Bundle().apply { putLong(ARG_SPACE_ID, spaceId) }
        }
    }
}
