package com.syrino.android.utils

import com.syrino.android.contexts.MBApplication

// Hands a navigation command to the main activity over the navigation bus.
fun sendNavigationCommand(command: Any) = MBApplication.navigationBus.send(command, MBApplication.scope)
