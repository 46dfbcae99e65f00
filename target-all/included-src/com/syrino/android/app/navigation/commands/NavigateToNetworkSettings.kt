package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.webui.WebUiNavigator

/**
 * Shows the network's settings (its admin pages, in the web UI).
 */
class NavigateToNetworkSettings(callback: (() -> Unit)? = null) : NavigationCommand(null, null, callback)
{
    override fun navigate()
    {
        WebUiNavigator.inNetwork()
            .settingsPath(null)
            .show(MNConsumer<Int> { succeed() }, MNConsumer<CommandError> { fail(it) })
    }
}
