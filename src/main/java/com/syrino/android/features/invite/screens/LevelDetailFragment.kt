/*
 * Shows the rewards of one ambassador level. create puts the level and space ids into the
 * fragment's arguments, and levelId reads the level id back from them.
 */
package com.syrino.android.features.invite.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/**
 * The rewards of one ambassador level of a space. Shows its title.
 */
class LevelDetailFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_level_title

    /**
     * Falls back to -1 when the fragment was built without create's level id.
     */
    val levelId: Long get() = getArgumentSafe(ARG_LEVEL_ID, -1L)

    companion object
    {
        private const val ARG_LEVEL_ID = "level_id"
        private const val ARG_SPACE_ID = "space_id"

        @JvmStatic
        fun create(levelId: Long, spaceId: Long) = LevelDetailFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_LEVEL_ID, levelId)
                putLong(ARG_SPACE_ID, spaceId)
            }
        }
    }
}
