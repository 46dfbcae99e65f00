package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.network.CommandError

/**
 * Closes every screen above the root and shows the home tab's global feed. When the root screen is
 * not there, [launchHome] opens it; without it the command fails.
 */
class PopToGlobalFeed(
    val launchHome: Boolean = false,
    successConsumer: MNAction? = null,
    errorCallback: MNConsumer<in CommandError>? = null,
) : NavigationCommand(successConsumer, errorCallback, null)
{
    override fun navigate()
    {
        FragmentNavigator.popToMainFragment()
        val main = FragmentNavigator.mainFragment
        when
        {
            main != null ->
            {
                main.selectTab(MainFragment.Tab.HOME)
                succeed()
            }

            launchHome ->
            {
                FragmentNavigator.showFragment(MainFragment.create(MainFragment.Tab.HOME))
                succeed()
            }

            else -> fail(CommandError.genericClientError("The home screen is not open"))
        }
    }
}
