/*
 * Helpers that send a navigation command without waiting for it, callable from Java.
 */
@file:JvmName("NavigationCommands")

package com.syrino.android.utils

import com.syrino.android.app.navigation.commands.NavigationCommand
import app.navigation.async.CommandSendCoroutine
import com.syrino.android.contexts.MBApplication
import kotlinx.coroutines.launch

/** Sends [command] on the navigation bus; MainActivity carries it out. */
fun sendNavigationCommand(command: NavigationCommand)
{
    // launch returns at once; the send runs later in the application scope.
    MBApplication.scope.launch { CommandSendCoroutine(command).send() }
}

/**
 * Without this name, both functions would compile to the same Java static method taking a
 * NavigationCommand.
 */
@JvmName("sendThisNavigationCommand")
fun NavigationCommand.sendNavigationCommand() = sendNavigationCommand(this)
