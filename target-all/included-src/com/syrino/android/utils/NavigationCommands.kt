@file:JvmName("NavigationCommands")

package com.syrino.android.utils

import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.contexts.MBApplication

/** Sends [command] on the navigation bus; MainActivity carries it out. */
fun sendNavigationCommand(command: NavigationCommand)
{
    MBApplication.navigationBus.send(command, MBApplication.scope)
}

@JvmName("sendThisNavigationCommand")
fun NavigationCommand.sendNavigationCommand() = sendNavigationCommand(this)
