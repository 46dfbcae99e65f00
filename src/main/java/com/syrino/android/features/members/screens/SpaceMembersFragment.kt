package com.syrino.android.features.members.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.features.calnorex.views.fragments.CalnoRexListFragment

/**
 * The members directory of a space, opened on one tab.
 */
class SpaceMembersFragment : CalnoRexListFragment()
{
    /** The directory's tabs. */
    enum class MemberListType
    {
        TOP,
        ALL,
        EXPLORE,
        NEWEST,
        NEAR_YOU,
    }

    override val screenTitle get() = R.string.router_members_title

    val spaceId: Long get() = getArgumentSafe(ARG_SPACE_ID, -1L)

    val type: MemberListType? get() = getArgumentSafe<MemberListType?>(ARG_TYPE, null)

    /** The segment the directory is filtered to; -1 for none. */
    val segmentId: Long get() = getArgumentSafe(ARG_SEGMENT_ID, -1L)

    companion object
    {
        private const val ARG_SPACE_ID = "space_id"
        private const val ARG_TYPE = "member_list_type"
        private const val ARG_SEGMENT_ID = "segment_id"

        // The directory of [space] filtered to [segment]; what [flag] means shows in no caller (kept, unused).
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun create(space: OwnableSpace, segment: Segment, flag: Boolean) = create(space, null).apply {
            requireArguments().putLong(ARG_SEGMENT_ID, segment.id)
        }

        @JvmStatic
        fun create(space: OwnableSpace, type: MemberListType?) = SpaceMembersFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_SPACE_ID, space.id)
                putSerializable(ARG_TYPE, type)
            }
        }
    }
}
