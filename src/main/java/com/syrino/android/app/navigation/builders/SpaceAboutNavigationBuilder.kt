package com.syrino.android.app.navigation.builders

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.network.CommandError

/**
 * Opens the about popup of [space]; [withForceSkipPlanAboutPage] skips the page of its paid plans.
 * The about screens (features.about) are not in this build: [go] reports that to the error handler.
 */
class SpaceAboutNavigationBuilder(var space: Space) : NavigationBuilder()
{
    fun withForceSkipPlanAboutPage(skip: Boolean) = this

    override fun go() = MNCallback.safeInvoke(errorHandler, CommandError.genericClientError("SpaceAboutNavigationBuilder: the screen is not available"))
}
