package com.syrino.android.features.welcomechecklist.views.fragments

import com.syrino.android.R
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.fragments.MBFragment

/**
 * The network's welcome checklist for a new member. Minimal: shows its title.
 */
class WelcomeChecklistFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_welcome_checklist_title

    /** The checklist's rows. */
    val componentAdapter = LegacyComponentAdapter()

    companion object
    {
        @JvmStatic
        fun create() = WelcomeChecklistFragment()
    }
}
