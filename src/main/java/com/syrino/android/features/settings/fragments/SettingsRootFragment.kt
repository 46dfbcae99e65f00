package com.syrino.android.features.settings.fragments

import android.os.Bundle
import app.actions.MultiActionLambda
import com.syrino.android.R
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.network.events.NetworkUpdatedEvent
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * The app's settings. Shows its title.
 */
class SettingsRootFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_settings_title

    /** Whether the chat settings are listed: only while the network allows members to turn private chat on and off. */
    var showsChatSettings = false
        private set

    // The chat settings follow the network's private chat flags, as they are and as the network changes.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val changed = MultiActionLambda(this, 11)
        changed(null)
        lifecycleScope.launch { MBApplication.eventBus.events.filterIsInstance<NetworkUpdatedEvent>().collect { changed(it) } }
    }

    /** The network's private chat flags changed. */
    fun onPrivateChatChanged() {
        showsChatSettings = Network.current().isFeatureFlagEnabled(FeatureFlag.PRIVATE_CHAT) &&
            Network.current().isFeatureFlagEnabled(FeatureFlag.INDIVIDUAL_PRIVATE_CHAT_CONTROL)
    }
}
