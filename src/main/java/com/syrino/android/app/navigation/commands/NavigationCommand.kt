package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.network.CommandError
import timber.log.Timber

/**
 * A request to show a place in the app. Commands are sent on MBApplication's navigation bus
 * (sendNavigationCommand) and MainActivity carries each out on the main thread with [navigate].
 * [successHandler] runs once the place is shown, [errorHandler] gets the error when it can't be;
 * [callback] runs after either.
 */
abstract class NavigationCommand(
    val successHandler: MNAction?,
    val errorHandler: MNConsumer<in CommandError>?,
    private val callback: (() -> Unit)?,
)
{
    /** True when a loading dialog is up while the command fetches what it shows. */
    open val showsLoadingDialog: Boolean
        get() = false

    abstract fun navigate()

    protected fun succeed()
    {
        MNCallback.safeInvoke(successHandler)
        callback?.invoke()
    }

    protected fun fail(error: CommandError)
    {
        val handler = errorHandler
        if (handler != null)
        {
            handler.accept(error)
        }
        else
        {
            Timber.w("%s failed: %s", javaClass.simpleName, error.message)
        }
        callback?.invoke()
    }

    /** Runs [show] with the home tab's container, the screens above the root closed; fails when it is not there. */
    protected fun inHomeContainer(show: (MainContainerFragment) -> Unit)
    {
        FragmentNavigator.popToMainFragment()
        FragmentNavigator.mainFragment?.homeContainer?.let(show) ?: fail(CommandError.genericClientError("The home screen is not open"))
    }

    /** For a place whose screen this build does not have. */
    protected fun failUnavailable()
    {
        fail(CommandError.genericClientError("${javaClass.simpleName}: the screen is not available"))
    }
}
