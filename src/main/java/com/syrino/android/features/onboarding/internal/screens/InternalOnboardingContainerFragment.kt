package com.syrino.android.features.onboarding.internal.screens

import com.syrino.android.R
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.ui.fragments.MBFragment

/** The screen that holds internal onboarding while it runs. Shows its title. */
class InternalOnboardingContainerFragment : MBFragment() {

    override val screenTitle get() = R.string.onboarding_internal_title

    /** Leaving it ends onboarding (its launcher hears DISMISSED, unless onboarding ended first). */
    override fun onDestroy() {
        super.onDestroy()
        InternalOnboarding.onContainerFragmentDismissed()
    }
}
