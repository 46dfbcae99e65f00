package com.syrino.android.app.managers

import android.content.Intent
import app.bootstrap.FetchNextConversationLambda
import com.syrino.android.TechDebt
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.MainActivity
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The app's top-level moves: into its core (the main screen), between networks, and out of a
 * session. Leaving a session starts the app over, so the launch decides what to show.
 */
object App
{
    // Shows the main screen as the only one; animate rises it into view.
    @JvmStatic
    fun launchAppCore(animate: Boolean)
    {
        Timber.d("Launching App Core...")
        if (!MBApplication.isMainActivityInitialized()) return
        // The member's conversations start loading with the core.
        MBApplication.scope.launch { FetchNextConversationLambda() }
        if (FragmentNavigator.mainFragment != null)
        {
            FragmentNavigator.popToMainFragment()
            return
        }
        FragmentNavigator.showFragment(MainFragment.create(),
            transition = if (animate) FragmentNavigator.TRANSITION_RISE else FragmentNavigator.TRANSITION_SLIDE)
    }

    // Starts the app over from its launch screen.
    @JvmStatic
    fun restart()
    {
        val intent = Intent(TechDebt.context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        TechDebt.context.startActivity(intent)
    }

    // Ends the session of the current network (telling the server) and starts over; onComplete
    // learns whether the server's sign-out succeeded (the local session ends either way).
    @JvmStatic
    @JvmOverloads
    fun signOut(handler: SubscriptionHandler, onComplete: MNConsumer<in Boolean>? = null)
    {
        Timber.d("Signing Out...")
        AppSession.terminateSession(handler, true) { result ->
            restart()
            MNCallback.safeInvoke(onComplete, result.isSuccess)
        }
    }

    // Deletes the user's membership of the current network, then signs out of it. A failed
    // deletion leaves the session as it was.
    @JvmStatic
    fun leaveNetwork(handler: SubscriptionHandler, onComplete: MNConsumer<in Boolean>?)
    {
        AppSession.terminateAccount(handler) { result ->
            if (result.isSuccess) signOut(handler, onComplete)
            else MNCallback.safeInvoke(onComplete, false)
        }
    }

    // Activates the saved session of another network and shows its core.
    @JvmStatic
    fun switchToNetwork(handler: SubscriptionHandler, networkId: Long, onComplete: MNConsumer<in Boolean>?)
    {
        Timber.d("Switching to Network $networkId...")
        AppSession.activateSession(handler, networkId) { result ->
            if (result.isSuccess) launchAppCore(true)
            MNCallback.safeInvoke(onComplete, result.isSuccess)
        }
    }

    // The app cannot go on with this session: it is ended locally, the user is told, and the app
    // starts over.
    @JvmStatic
    fun beginTerminalFailure()
    {
        Timber.e("Terminal failure: ending the session")
        ToastUtil.showError(com.syrino.android.R.string.core_error_generic)
        if (!MBApplication.isMainActivityInitialized()) return
        AppSession.terminateSession(FragmentNavigator.subscriptionHandler, false) { restart() }
    }
}
