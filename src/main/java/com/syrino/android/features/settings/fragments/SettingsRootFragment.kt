package com.syrino.android.features.settings.fragments

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/**
 * The app's settings. Minimal: shows its title.
 */
class SettingsRootFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_settings_title
}
