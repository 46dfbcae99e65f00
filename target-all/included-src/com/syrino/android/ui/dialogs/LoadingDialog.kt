package com.syrino.android.ui.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar
import com.syrino.android.contexts.MBApplication

/**
 * The one blocking progress dialog, shown over the main activity while the app waits on work it
 * started (a purchase, a save...). It can't be cancelled by the user; close() takes it away.
 */
object LoadingDialog {
    private var dialog: Dialog? = null

    val isShowing: Boolean get() = dialog?.isShowing == true

    /**
     * Shows a spinner on a dimmed dark backdrop. Does nothing while one is already shown or when
     * the main activity isn't running.
     */
    @JvmStatic
    fun showDark() {
        if (isShowing || !MBApplication.isMainActivityInitialized()) return
        val activity = MBApplication.getMainActivity()
        dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(ProgressBar(activity))
            window?.setBackgroundDrawable(ColorDrawable(0x99000000.toInt()))
            show()
        }
    }

    @JvmStatic
    fun close() {
        dialog?.dismiss()
        dialog = null
    }
}
