package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError

/**
 * Shows the table of contents of course space [spaceId].
 */
class NavigateToTableOfContents(
    val spaceId: Long,
    val referrerToken: String? = null,
    val inviteToken: String? = null,
    successHandler: MNAction? = null,
    errorHandler: MNConsumer<in CommandError>? = null,
) : NavigationCommand(successHandler, errorHandler, null)
{
    override fun navigate() = failUnavailable()
}
