package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.events.screens.EventsFragment

/**
 * Shows the events of space [spaceId] on the tab named by [feedType] ("upcoming", "yours",
 * "nearby" or "past"). The network's events open in the home tab's container; a space's events
 * screen is not in this build.
 */
class NavigateToEvents(
    val spaceId: Long,
    val feedType: String? = null,
    successHandler: MNAction? = null,
    errorHandler: MNConsumer<in CommandError>? = null,
    callback: (() -> Unit)? = null,
) : NavigationCommand(successHandler, errorHandler, callback)
{
    override fun navigate()
    {
        if (spaceId != Network.current().id) return failUnavailable()
        inHomeContainer {
            it.showFragment(EventsFragment.create(Network.current(), feedType))
            succeed()
        }
    }
}
