package com.syrino.android.app.navigation

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.MainActivity
import com.syrino.android.ui.fragments.MBFragment
import timber.log.Timber

/**
 * Shows the app's screens in MainActivity's fragment container and keeps their back stack. Every
 * screen but the first goes on the back stack, so back closes the top one and shows the one below.
 */
object FragmentNavigator
{
    /** The screen is slid in from the side (the default). */
    const val TRANSITION_SLIDE = 0

    /** The screen rises from the bottom, as a popup does. */
    const val TRANSITION_RISE = 1

    /** Actions held until navigation may go on (see [continueNavigation]). */
    @JvmStatic
    val pendingActions: MutableList<MNAction> = ArrayList()

    private var returnIntent: Intent? = null

    private var nextRequestId = 1

    private val manager: FragmentManager
        get() = MBApplication.getMainActivity().supportFragmentManager

    /** What requests are made for when no screen is named: the main activity. */
    val subscriptionHandler: MainActivity
        @JvmName("subscriptionHandler") get() = MBApplication.getMainActivity()

    @JvmStatic
    fun getSubscriptionHandler(): MainActivity = subscriptionHandler

    /** The screen on top of the container, or null when none is shown. */
    val currentFragment: MBFragment?
        @JvmName("currentFragment") get() = if (MBApplication.isMainActivityInitialized())
        {
            manager.executePendingTransactions()
            manager.findFragmentById(R.id.fragment_container) as? MBFragment
        }
        else null

    @JvmStatic
    fun getCurrentFragment(): MBFragment? = currentFragment

    /** The bottom-navigation screen at the root of the stack, while it is there. */
    val mainFragment: MainFragment?
        get() = if (MBApplication.isMainActivityInitialized())
        {
            manager.executePendingTransactions()
            manager.fragments.firstOrNull { it is MainFragment } as MainFragment?
        }
        else null

    /** True while the bottom-navigation screen is the one on top. */
    val isMainFragmentShowing: Boolean
        get() = currentFragment is MainFragment

    /** True when the screen on top is of [fragmentClass]. */
    @JvmStatic
    fun isShowingFragment(fragmentClass: Class<out Fragment>): Boolean =
        fragmentClass.isInstance(currentFragment)

    /**
     * Shows [fragment] over the current screen. [clearTopFragment] closes the current screen first,
     * so that back skips it. A modal screen ([isModal]) is laid over the current one, which stays
     * shown below it. [transition] names how the screen comes in.
     */
    @JvmStatic
    @JvmOverloads
    fun showFragment(
        fragment: Fragment,
        clearTopFragment: Boolean = false,
        transition: Int = TRANSITION_SLIDE,
        isModal: Boolean = false
    )
    {
        Timber.d("Showing %s (transition %d)", fragment.javaClass.simpleName, transition)
        val manager = manager
        manager.executePendingTransactions()
        val topIsRoot = manager.backStackEntryCount == 0
        if (clearTopFragment && !topIsRoot)
        {
            manager.popBackStackImmediate()
        }
        // The new screen is the root when there is none yet, or when it takes the root's place.
        val first = manager.findFragmentById(R.id.fragment_container) == null || (clearTopFragment && topIsRoot)
        val transaction = manager.beginTransaction()
        if (isModal && !first)
        {
            transaction.add(R.id.fragment_container, fragment, fragment.javaClass.name)
        }
        else
        {
            transaction.replace(R.id.fragment_container, fragment, fragment.javaClass.name)
        }
        // The first screen is the root: back on it leaves the app.
        if (!first)
        {
            transaction.addToBackStack(fragment.javaClass.name)
        }
        transaction.commit()
        manager.executePendingTransactions()
    }

    /** Shows [fragment] with a new request id, under which it posts its result; returns the id. */
    @JvmStatic
    fun showFragmentForResult(fragment: MBFragment): Int
    {
        val requestId = nextRequestId++
        fragment.requestID = requestId
        showFragment(fragment)
        return requestId
    }

    @JvmStatic
    fun showDialog(dialog: DialogFragment)
    {
        dialog.show(manager, dialog.javaClass.name)
    }

    /** What the screen below gets (in onUpdateFragmentView) when the current one closes. */
    @JvmStatic
    fun setReturnIntent(intent: Intent?)
    {
        returnIntent = intent
    }

    /**
     * Closes the screen on top and shows the one below, handing it the return intent if one was
     * set. With nothing below, the activity closes. Returns true when a screen was closed.
     */
    @JvmStatic
    fun handleBackPressed(): Boolean
    {
        val manager = manager
        manager.executePendingTransactions()
        if (manager.backStackEntryCount == 0)
        {
            MBApplication.getMainActivity().finish()
            return false
        }
        manager.popBackStackImmediate()
        val result = returnIntent
        returnIntent = null
        if (result != null)
        {
            currentFragment?.onUpdateFragmentView(result)
        }
        return true
    }

    /** Closes every screen above the bottom-navigation screen. */
    @JvmStatic
    fun popToMainFragment()
    {
        val manager = manager
        manager.executePendingTransactions()
        while (manager.backStackEntryCount > 0 && currentFragment !is MainFragment)
        {
            manager.popBackStackImmediate()
        }
    }

    @JvmStatic
    fun popToProfileFragment() = popToTab(MainFragment.Tab.PROFILE)

    @JvmStatic
    fun popToNotificationsFragment() = popToTab(MainFragment.Tab.NOTIFICATIONS)

    @JvmStatic
    fun popToConversationListFragment() = popToTab(MainFragment.Tab.CONVERSATIONS)

    private fun popToTab(tab: MainFragment.Tab)
    {
        popToMainFragment()
        val main = mainFragment
        if (main != null)
        {
            main.selectTab(tab)
        }
        else
        {
            showFragment(MainFragment.create(tab))
        }
    }

    /** Runs, in order, the actions held while navigation waited. */
    @JvmStatic
    fun continueNavigation()
    {
        val actions = pendingActions.toList()
        pendingActions.clear()
        actions.forEach { MNCallback.safeInvoke(it) }
    }
}
