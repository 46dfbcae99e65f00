package com.syrino.android.app.navigation.builders

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import timber.log.Timber

/**
 * The base of the builders that open a place once what it shows has been fetched: set the handlers
 * with the with... calls, then go(). Subclasses fetch and show; once shown they run [action], on an
 * error they hand it to [errorHandler] (or show it), and they close the loading dialog that
 * [showsLoadingDialog] put up.
 */
abstract class NavigationBuilder
{
    /** Runs once the place is shown. */
    var action: MNAction? = null
        protected set

    var errorHandler: MNConsumer<in CommandError>? = null
        protected set

    /** True when a loading dialog is up while the builder fetches. */
    var showsLoadingDialog: Boolean = false
        protected set

    val showLoading: Boolean
        get() = showsLoadingDialog

    open fun withSuccessHandler(handler: MNAction?): NavigationBuilder = apply { action = handler }

    open fun withErrorHandler(handler: MNConsumer<in CommandError>?): NavigationBuilder = apply { errorHandler = handler }

    /** Errors are only logged, not shown. */
    open fun withLoggingErrorHandler(): NavigationBuilder =
        withErrorHandler { error: CommandError -> Timber.e(error, "%s failed", javaClass.simpleName) }

    open fun withSpinner(show: Boolean): NavigationBuilder = apply { showsLoadingDialog = show }

    abstract fun go()
}
