package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.ui.fragments.MBFragment

/** Shown while the visitor's list of networks is sent; once it is, the screen says so and onboarding goes on (app.runnables.DelayedRunnable). */
class ExternalNetworkListSendingFragment : MBFragment() {
    /** Whether the screen says the list was sent. */
    var showsSent = false
}
