package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError

/**
 * Shows the events of space [spaceId] on the tab named by [feedType] ("upcoming", "yours",
 * "nearby" or "past").
 */
class NavigateToEvents(
    val spaceId: Long,
    val feedType: String? = null,
    successHandler: MNAction? = null,
    errorHandler: MNConsumer<in CommandError>? = null,
    callback: (() -> Unit)? = null,
) : NavigationCommand(successHandler, errorHandler, callback)
{
    override fun navigate() = failUnavailable()
}
