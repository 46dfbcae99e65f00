package com.syrino.android.app.navigation.builders

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment

/**
 * Opens the about popup of [space]; [withForceSkipPlanAboutPage] skips the page of its paid plans.
 * Only a flex space's about screen is in this build: for another space [go] tells the error handler.
 */
class SpaceAboutNavigationBuilder(var space: Space) : NavigationBuilder()
{
    fun withForceSkipPlanAboutPage(skip: Boolean) = this

    fun withBundledProductMode(bundledProductMode: Boolean) = this

    override fun go()
    {
        val space = space
        if (space is FlexSpace)
        {
            AboutFlexSpaceFragment.create(space).show()
            MNCallback.safeInvoke(action)
        }
        else
        {
            MNCallback.safeInvoke(errorHandler, CommandError.genericClientError("SpaceAboutNavigationBuilder: the screen is not available"))
        }
    }
}
