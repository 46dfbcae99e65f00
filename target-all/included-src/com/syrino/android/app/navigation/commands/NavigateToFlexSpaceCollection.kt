package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError

/**
 * Shows the spaces of collection [flexSpaceCollectionId].
 */
class NavigateToFlexSpaceCollection(
    val flexSpaceCollectionId: Long,
    successHandler: MNAction? = null,
    errorHandler: MNConsumer<in CommandError>? = null,
) : NavigationCommand(successHandler, errorHandler, null)
{
    override fun navigate() = failUnavailable()
}
