package com.syrino.android.features.invite.screens

import com.syrino.android.R
import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.fragments.MBFragment

/**
 * Tells the current user that [member], whom they invited, joined. Shows its title.
 */
class ReferredUserJoinedFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_referred_user_joined_title

    lateinit var member: MemberData
        private set

    companion object
    {
        @JvmStatic
        fun create(member: MemberData) = ReferredUserJoinedFragment().apply { this.member = member }
    }
}
