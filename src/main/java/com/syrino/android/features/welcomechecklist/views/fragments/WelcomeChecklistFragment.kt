/*
 * Shows the welcome checklist screen, with its rows in componentAdapter. It publishes a shown
 * event on each resume and a hidden event on each pause, so listeners can follow whether the
 * checklist is on screen.
 */
package com.syrino.android.features.welcomechecklist.views.fragments

import app.handlers.ChecklistHiddenPublisher
import app.handlers.ChecklistShownPublisher
import com.syrino.android.R
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.launch

/**
 * The network's welcome checklist for a new member. Shows its title.
 */
class WelcomeChecklistFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_welcome_checklist_title

    /** The checklist's rows. */
    val componentAdapter = LegacyComponentAdapter()

    override fun onResume() {
        super.onResume()
        // Launched in lifecycleScope, so publishing does not block onResume. The shown/hidden pair
        // repeats on every resume and pause cycle.
        lifecycleScope.launch { ChecklistShownPublisher(this@WelcomeChecklistFragment).publish() }
    }

    override fun onPause() {
        super.onPause()
        lifecycleScope.launch { ChecklistHiddenPublisher(this@WelcomeChecklistFragment).publish() }
    }

    companion object
    {
        @JvmStatic
        fun create() = WelcomeChecklistFragment()
    }
}
