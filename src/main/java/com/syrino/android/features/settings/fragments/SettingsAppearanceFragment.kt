package com.syrino.android.features.settings.fragments

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The member's appearance settings. Minimal: shows its title. */
class SettingsAppearanceFragment : MBFragment() {
    override val screenTitle get() = R.string.onboarding_settings_appearance_title
}
