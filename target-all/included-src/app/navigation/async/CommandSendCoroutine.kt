package app.navigation.async

import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.contexts.MBApplication

/**
 * Sends a navigation command on the application's navigation bus.
 */
class CommandSendCoroutine(private val command: NavigationCommand)
{

	/**
	 * This suspends, so it must be called from a coroutine.
	 */
	suspend fun send()
	{
		MBApplication.navigationBus.send(command)
	}
}
