package com.syrino.android.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup

/**
 * A container dialog that covers the whole screen. At most one is shown at a time; the companion
 * reaches it.
 */
open class FullScreenContainerDialog : BaseContainerDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Light_NoActionBar).also {
            it.setCanceledOnTouchOutside(false)
        }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        showing = this
    }

    override fun onDestroyView() {
        if (showing === this) showing = null
        super.onDestroyView()
    }

    companion object {
        private var showing: FullScreenContainerDialog? = null

        /** Whether the dialog shown has a screen to go back to within it. */
        @JvmStatic
        fun hasBackstack(): Boolean = showing?.hasBackstack == true

        /** Goes back to the dialog's previous screen; with none, closes it as [dismissIfShowing] does. */
        @JvmStatic
        fun goBack() {
            val dialog = showing ?: return
            if (dialog.hasBackstack) dialog.childFragmentManager.popBackStack() else dismissIfShowing()
        }

        /** Closes the dialog shown, unless its dismissing is turned off. */
        @JvmStatic
        fun dismissIfShowing() {
            showing?.takeIf { it.isDismissEnabled }?.dismiss()
        }

        /** Closes the dialog shown even when its dismissing is turned off. */
        @JvmStatic
        @JvmOverloads
        fun forceDismissIfShowing(allowingStateLoss: Boolean = false) {
            val dialog = showing ?: return
            showing = null
            dialog.enableDismiss(true)
            if (allowingStateLoss) dialog.dismissAllowingStateLoss() else dialog.dismiss()
        }
    }
}
