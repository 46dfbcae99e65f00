package com.syrino.android.app.navigation.commands

/**
 * Shows the current user's own settings.
 */
class NavigateToPersonalSettings(callback: (() -> Unit)? = null) : NavigationCommand(null, null, callback)
{
    override fun navigate() = failUnavailable()
}
