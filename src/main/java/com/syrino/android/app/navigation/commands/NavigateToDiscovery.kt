/*
 * Turns a space id into a shown discovery gallery, with the outcome reported through the base
 * class's succeed or fail, each of which then runs the optional callback.
 */
package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.carousel.screens.DiscoveryFragment

/**
 * Shows the discovery gallery of space [spaceId] (fetched first unless it is at hand).
 */
class NavigateToDiscovery(
    val spaceId: Long,
    callback: (() -> Unit)? = null,
    successHandler: MNAction? = null,
    errorHandler: MNConsumer<in CommandError>? = null,
) : NavigationCommand(successHandler, errorHandler, callback)
{
    override fun navigate()
    {
        // The error of the lookup reaches fail unchanged, so the error handler gets the same
        // CommandError, or it is logged when there is no handler.
        OwnableSpace.getOrFetch(FragmentNavigator.subscriptionHandler, spaceId, "space", "",
            { space: OwnableSpace ->
                DiscoveryFragment.create(space).show()
                // Called only after show returns, so the success handler runs once the gallery has
                // been shown.
                succeed()
            },
            { error: CommandError -> fail(error) })
    }
}
