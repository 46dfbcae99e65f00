package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError

/**
 * Shows the discovery gallery of space [spaceId].
 */
class NavigateToDiscovery(
    val spaceId: Long,
    callback: (() -> Unit)? = null,
    successHandler: MNAction? = null,
    errorHandler: MNConsumer<in CommandError>? = null,
) : NavigationCommand(successHandler, errorHandler, callback)
{
    override fun navigate() = failUnavailable()
}
