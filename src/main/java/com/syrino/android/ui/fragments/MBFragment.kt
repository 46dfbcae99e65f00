package com.syrino.android.ui.fragments

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.syrino.android.app.analytics.ViewScreenAnalyticsEventModel
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.ContextResolver
import com.syrino.android.contexts.MBApplication

/**
 * The base of the app's screens. A screen opened for a result carries a [requestID] and posts its
 * result under it; [parentTag] names the screen it was opened from.
 */
abstract class MBFragment : Fragment(), ContextResolver {

    var requestID: Int = 0

    var parentTag: String? = null

    override val viewContext: Context? get() = context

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
