package com.syrino.android.app.navigation.commands

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment

/**
 * Closes every screen above the root and shows the network's home tab.
 */
class PopToNetworkRoot : NavigationCommand(null, null, null)
{
    override fun navigate()
    {
        FragmentNavigator.popToMainFragment()
        FragmentNavigator.mainFragment?.selectTab(MainFragment.Tab.HOME)
        succeed()
    }
}
