package com.syrino.android.features.settings.fragments

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/**
 * The current user's notification settings. Minimal: shows its title.
 */
class SettingsNotificationsFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_settings_notifications_title

    companion object
    {
        @JvmStatic
        fun create() = SettingsNotificationsFragment()
    }
}
