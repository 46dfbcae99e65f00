package com.syrino.android.app.navigation.builders

import app.ui.dispatch2.ClickDispatchAction
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.about.screens.AboutNetworkFragment
import com.syrino.android.ui.screens.ScreenCallbackDispatcher

/**
 * Opens the about popup of [space]: a flex space's or the network's about screen, then the success handler.
 * The about screens in this build have no page of paid plans nor a bundled product mode, so the two options
 * change nothing; a space of another kind has no about screen: [go] hands that to the error handler.
 */
class SpaceAboutNavigationBuilder(var space: Space) : NavigationBuilder()
{
    fun withForceSkipPlanAboutPage(skip: Boolean) = this

    fun withBundledProductMode(bundledProductMode: Boolean) = this

    override fun go()
    {
        when (val space = space)
        {
            is FlexSpace -> AboutFlexSpaceFragment.create(space).show()
            is Network -> AboutNetworkFragment().show()
            else -> return ScreenCallbackDispatcher(this, 13)
                .accept(CommandError.genericClientError("SpaceAboutNavigationBuilder: no about screen for ${space.type}"))
        }
        ClickDispatchAction(this, 6).run()
    }
}
