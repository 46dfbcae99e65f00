package com.syrino.android.features.members.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.data.models.MemberList
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.ui.fragments.MBFragment

/**
 * A list of members under a title. Shows its title.
 */
class GeneralMembersListFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_members_title

    val members: MemberList? get() = getArgumentSafe<MemberList?>(ARG_MEMBERS, null)

    companion object
    {
        private const val ARG_MEMBERS = "members"
        private const val ARG_TITLE = "title"
        private const val ARG_SPACE_ID = "space_id"
        private const val ARG_OPTIONS = "options"
        private const val ARG_BUNDLE_MEMBERS = "bundle_members"

        private fun filtered(title: String, spaceId: Long, options: MemberQueryOptions, bundleMembers: Boolean) =
            GeneralMembersListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putLong(ARG_SPACE_ID, spaceId)
                    putSerializable(ARG_OPTIONS, options)
                    putBoolean(ARG_BUNDLE_MEMBERS, bundleMembers)
                }
            }

        /** The members of space [spaceId] that [options] filter, under [title]. */
        @JvmStatic
        fun forSpaceMembersFiltered(title: String, spaceId: Long, options: MemberQueryOptions) = filtered(title, spaceId, options, false)

        /** The same for the space that a bundle sells (as its plan about screen lists them). */
        @JvmStatic
        fun forBundleMembersFiltered(title: String, spaceId: Long, options: MemberQueryOptions) = filtered(title, spaceId, options, true)

        /** The list of [members], already loaded, under [title]. */
        @JvmStatic
        fun fromPreFetchedList(members: MemberList, title: String) = GeneralMembersListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_MEMBERS, members)
                putString(ARG_TITLE, title)
            }
        }
    }
}
