package com.syrino.android.features.settings.fragments

import com.syrino.android.R
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.ui.fragments.MBFragment

/**
 * The app's settings. Minimal: shows its title.
 */
class SettingsRootFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_settings_title

    /** Whether the chat settings are listed: only while the network allows members to turn private chat on and off. */
    var showsChatSettings = false
        private set

    /** The network's private chat flags changed. */
    fun onPrivateChatChanged() {
        showsChatSettings = Network.current().isFeatureFlagEnabled(FeatureFlag.PRIVATE_CHAT) &&
            Network.current().isFeatureFlagEnabled(FeatureFlag.INDIVIDUAL_PRIVATE_CHAT_CONTROL)
    }
}
