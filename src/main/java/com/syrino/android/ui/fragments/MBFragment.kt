package com.syrino.android.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.R
import androidx.fragment.app.Fragment
import com.syrino.android.app.analytics.ViewScreenAnalyticsEventModel
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.ContextResolver
import com.syrino.android.contexts.MBApplication
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * The base of the app's screens. A screen opened for a result carries a [requestID] and posts its
 * result under it; [parentTag] names the screen it was opened from.
 */
abstract class MBFragment : Fragment(), SubscriptionHandler {

    var requestID: Int = 0

    var parentTag: String? = null

    /** The tag the screen is shown under: its class name unless it was given another. */
    val fragmentTag: String get() = tag ?: javaClass.name

    override val viewContext: Context? get() = context

    /** The title shown by a screen that has no view of its own (0: none). */
    open val screenTitle: Int get() = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (screenTitle == 0) null else TextView(inflater.context).apply {
            setTextAppearance(R.style.ui_DialogSubtitle)
            gravity = Gravity.CENTER
            setText(screenTitle)
        }

    /** The screen view logged for this screen; none by default. */
    open fun getViewScreenAnalyticsEventModel(): ViewScreenAnalyticsEventModel? = null

    /** Shows this screen over the current one in the main activity. */
    open fun show() {
        FragmentNavigator.showFragment(this)
    }

    /** Closes this screen: the one below it shows again (with nothing below, the activity closes). */
    open fun close() {
        if (FragmentNavigator.currentFragment === this) {
            FragmentNavigator.handleBackPressed()
        } else if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    /** The argument under [key], or [default] when the screen was given none. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> getArgumentSafe(key: String, default: T): T =
        (arguments?.get(key) ?: return default) as T

    /** The activity the screen is shown in; throws while it is in none. */
    fun getHostActivity(): Activity = requireActivity()

    /** Runs [action] on the main thread after [delayMillis]. */
    fun runWithDelay(action: Runnable, delayMillis: Long) {
        Handler(Looper.getMainLooper()).postDelayed(action, delayMillis)
    }

    /** Shows what a screen opened from this one handed back. */
    open fun onUpdateFragmentView(result: Intent) {}

    /** A screen's result, sent on the application's event bus to whoever waits for [requestID]. */
    data class FragmentResult(val requestID: Int, val result: Any?)

    companion object {
        @JvmStatic
        fun postResult(requestID: Int, result: Any?) {
            MBApplication.eventBus.send(FragmentResult(requestID, result), MBApplication.scope)
        }
    }
}
