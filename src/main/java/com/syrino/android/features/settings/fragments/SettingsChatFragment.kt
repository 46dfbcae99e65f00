/*
 * A chat settings screen that, from onCreate, collects every NetworkUpdatedEvent on the app's
 * event bus in its lifecycle scope and hands each event to a MultiActionLambda bound to this
 * fragment.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import app.actions.MultiActionLambda
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.network.events.NetworkUpdatedEvent
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/** The member's chat settings. Shows its title. */
class SettingsChatFragment : MBFragment() {
    override val screenTitle get() = R.string.onboarding_settings_chat_title

    // Leaves when a network update turns private chat off.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collection ends when lifecycleScope is cancelled along with the fragment.
        lifecycleScope.launch { MBApplication.eventBus.events.filterIsInstance<NetworkUpdatedEvent>().collect { MultiActionLambda(this@SettingsChatFragment, 10)(it) } }
    }
}
