package com.syrino.android.app.navigation.commands

/**
 * Shows the network's settings (its admin pages).
 */
class NavigateToNetworkSettings(callback: (() -> Unit)? = null) : NavigationCommand(null, null, callback)
{
    override fun navigate() = failUnavailable()
}
