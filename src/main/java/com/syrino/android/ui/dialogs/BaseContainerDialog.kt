package com.syrino.android.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback

/**
 * A dialog holding screens of its own: [showFragment] puts one on top (the one below stays on its
 * back stack). Dismissing can be turned off while a flow must not be left.
 */
open class BaseContainerDialog : MBDialog() {

    /** Whether a tap outside the dialog closes it (while dismissing is enabled). */
    var isDismissOnOutsideClick = true

    var isDismissEnabled = true
        private set

    private val pending = mutableListOf<Fragment>()

    fun dismissOnOutsideClick(): Boolean = isDismissOnOutsideClick && isDismissEnabled

    override fun enableDismiss(enabled: Boolean) {
        isDismissEnabled = enabled
        super.enableDismiss(enabled)
    }

    /** Shows [fragment] in the dialog, over the one shown before (which Back returns to). */
    fun showFragment(fragment: Fragment) {
        if (view == null) {
            pending += fragment
            return
        }
        val transaction = childFragmentManager.beginTransaction().replace(R.id.ui_dialog_container, fragment)
        if (childFragmentManager.findFragmentById(R.id.ui_dialog_container) != null) transaction.addToBackStack(null)
        transaction.commit()
    }

    val hasBackstack: Boolean get() = childFragmentManager.backStackEntryCount > 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.ui_dialog_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pending.toList().also { pending.clear() }.forEach { showFragment(it) }
    }

    companion object {
        /** Closes [dialog] and then runs [action]. */
        @JvmStatic
        fun runAction(dialog: BaseContainerDialog, action: MNAction) {
            dialog.dismiss()
            MNCallback.safeInvoke(action)
        }
    }
}
