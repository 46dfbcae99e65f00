package com.syrino.android.features.members.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.data.models.MemberList
import com.syrino.android.ui.fragments.MBFragment

/**
 * A list of members under a title. Minimal: shows its title.
 */
class GeneralMembersListFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_members_title

    val members: MemberList? get() = getArgumentSafe<MemberList?>(ARG_MEMBERS, null)

    companion object
    {
        private const val ARG_MEMBERS = "members"
        private const val ARG_TITLE = "title"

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
