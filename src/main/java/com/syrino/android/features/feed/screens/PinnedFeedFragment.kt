/*
 * Builds a screen for one space's pinned section: create() stores the space id and section name in
 * the arguments, and the getters read them back.
 */
package com.syrino.android.features.feed.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.ui.fragments.MBFragment

/**
 * The pinned items of one section ([pinnedType]) of a space. Shows its title.
 */
class PinnedFeedFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_pinned_title

    /**
     * -1 is the default given for an id the arguments lack.
     */
    val spaceId: Long get() = getArgumentSafe(ARG_SPACE_ID, -1L)

    val pinnedType: String? get() = getArgumentSafe<String?>(ARG_PINNED_TYPE, null)

    companion object
    {
        private const val ARG_SPACE_ID = "space_id"
        private const val ARG_PINNED_TYPE = "pinned_type"

        @JvmStatic
        fun create(space: OwnableSpace, pinnedType: String?) = PinnedFeedFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_SPACE_ID, space.id)
                // A null section is stored too; pinnedType reads null then.
                putString(ARG_PINNED_TYPE, pinnedType)
            }
        }
    }
}
