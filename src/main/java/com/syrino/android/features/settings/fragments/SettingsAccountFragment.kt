package com.syrino.android.features.settings.fragments

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The member's account settings. Shows its title. */
class SettingsAccountFragment : MBFragment() {
    override val screenTitle get() = R.string.onboarding_settings_account_title
}
