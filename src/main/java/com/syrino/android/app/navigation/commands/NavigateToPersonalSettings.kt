/*
 * Shows the settings root with no fetch and succeeds at once; there is no failure path.
 */
package com.syrino.android.app.navigation.commands

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.settings.fragments.SettingsRootFragment

/**
 * Shows the current user's own settings.
 */
class NavigateToPersonalSettings(callback: (() -> Unit)? = null) : NavigationCommand(null, null, callback)
{
    override fun navigate()
    {
        FragmentNavigator.showFragment(SettingsRootFragment())
        // Both handlers are null here, so only the callback can run.
        succeed()
    }
}
