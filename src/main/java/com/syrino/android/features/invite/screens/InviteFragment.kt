package com.syrino.android.features.invite.screens

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/**
 * Inviting people to the network (the ambassador programme). Shows its title.
 */
class InviteFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_invite_title
}
