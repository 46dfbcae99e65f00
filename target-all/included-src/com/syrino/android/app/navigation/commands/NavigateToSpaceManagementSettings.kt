package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError

/**
 * Shows the management settings of space [spaceId]; [onSuccess] runs once they are shown.
 */
class NavigateToSpaceManagementSettings(
    val spaceId: Long,
    val onSuccess: MNAction,
    errorHandler: MNConsumer<in CommandError>? = null,
) : NavigationCommand(onSuccess, errorHandler, null)
{
    override val showsLoadingDialog: Boolean
        get() = true

    override fun navigate() = failUnavailable()
}
