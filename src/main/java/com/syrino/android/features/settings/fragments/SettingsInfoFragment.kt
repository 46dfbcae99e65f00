package com.syrino.android.features.settings.fragments

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The member's feedback and info settings. Shows its title. */
class SettingsInfoFragment : MBFragment() {
    override val screenTitle get() = R.string.onboarding_settings_info_title
}
