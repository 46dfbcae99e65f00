package com.syrino.android.features.live.views.fragments

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The settings of a live broadcast (argument "live_broadcast"). Shows its title. */
class LiveBroadcastSettingsFragment : MBFragment() {
    override val screenTitle get() = R.string.live_settings_title
}
