package com.syrino.android.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.contexts.ContextResolver
import com.syrino.android.contexts.MBApplication

/**
 * The base of the app's dialogs: shown over the main activity, telling its listeners when it is
 * dismissed (by a button, the back key or a tap outside).
 */
open class MBDialog : DialogFragment(), ContextResolver {

    private val dismissListeners = mutableListOf<MNAction>()

    override val viewContext: Context? get() = context

    fun addOnDismissListener(listener: MNAction) {
        dismissListeners += listener
    }

    /** Shows the dialog over the main activity's screens. */
    open fun show() {
        show(MBApplication.getMainActivity().supportFragmentManager, javaClass.simpleName)
    }

    /** Closes the dialog and goes back to the screen tagged [tag] (and the ones above it go). */
    fun popToFragment(tag: String?) {
        dismiss()
        MBApplication.getMainActivity().supportFragmentManager.popBackStack(tag, 0)
    }

    /** Whether the back key and taps outside may close the dialog. */
    open fun enableDismiss(enabled: Boolean) {
        isCancelable = enabled
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        notifyDismissed()
    }

    /** The argument under [key], or [default] when the dialog was given none. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> getArgumentSafe(key: String, default: T): T =
        (arguments?.get(key) ?: return default) as T

    /** Closes this dialog, for a screen it holds. */
    fun dismissHost() = dismiss()

    override fun dismiss() {
        super.dismiss()
        notifyDismissed()
    }

    private fun notifyDismissed() {
        val listeners = dismissListeners.toList()
        dismissListeners.clear()
        listeners.forEach { MNCallback.safeInvoke(it) }
    }

}
