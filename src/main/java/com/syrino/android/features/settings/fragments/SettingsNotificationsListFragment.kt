package com.syrino.android.features.settings.fragments

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The member's notification settings of each space ("see more"). Shows its title. */
class SettingsNotificationsListFragment : MBFragment() {
    var hasMoreItems = false

    override val screenTitle get() = R.string.onboarding_settings_notifications_list_title

    companion object {
        @JvmStatic
        fun create() = SettingsNotificationsListFragment()
    }
}
