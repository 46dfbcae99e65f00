package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.flexspaces.api.FlexSpaceCollection

/** Opens the making of a new flex space in [collection]. That screen is not in this build. */
class NavigateToCreateFlexSpace(
    val collection: FlexSpaceCollection,
    callback: (() -> Unit)? = null,
    successHandler: MNAction? = null,
    errorHandler: MNConsumer<in CommandError>? = null,
) : NavigationCommand(successHandler, errorHandler, callback)
{
    override fun navigate() = failUnavailable()
}
