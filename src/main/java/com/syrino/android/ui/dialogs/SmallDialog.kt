/*
 * Builds a view-based dialog from fields that must be set before it is shown. onCreateView reads
 * the title, subtitle, actions and gutters once, in that order, and stacks them in a vertical
 * layout. Each button runs its action through MNCallback and then dismisses, which also notifies
 * MBDialog's dismiss listeners.
 */
package com.syrino.android.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.ActionWithTitle

/**
 * A small dialog: an optional title and subtitle, then a list of actions and/or a row of up to two
 * gutter buttons. Tapping an action or a gutter button runs its action, then closes the dialog.
 * Built with [SmallDialogBuilder].
 */
open class SmallDialog : MBDialog() {

    var title: MNString? = null
    var subtitle: MNString? = null
    val actions = mutableListOf<ActionWithTitle>()
    val gutters = mutableListOf<ActionWithTitle>()
    /**
     * Read only in onCreateDialog, so changing it after the dialog has been created has no effect.
     */
    var autoDismissOnOutsideClick = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setCanceledOnTouchOutside(autoDismissOnOutsideClick) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = context.resources.getDimensionPixelSize(R.dimen.ui_dialog_padding)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            title?.let { addView(text(it, R.style.ui_DialogTitle)) }
            subtitle?.let { addView(text(it, R.style.ui_DialogSubtitle)) }
            actions.forEach { addView(button(it)) }
            // The gutter row is added only when there is at least one gutter button. Gravity.END
            // puts those buttons at the end of the row, below the action list.
            if (gutters.isNotEmpty()) {
                addView(LinearLayout(context).apply {
                    gravity = Gravity.END
                    gutters.forEach { addView(button(it)) }
                })
            }
        }
    }

    /**
     * Uses requireContext, which throws unless the fragment is attached, so it is called only from
     * onCreateView.
     */
    private fun text(value: MNString, style: Int) = TextView(requireContext()).apply {
        setTextAppearance(style)
        text = value.get(requireContext())
    }

    private fun button(action: ActionWithTitle) = Button(requireContext()).apply {
        text = action.title.get(requireContext())
        // The action runs first, while the dialog is still attached, and only then is the dialog
        // closed.
        setOnClickListener {
            MNCallback.safeInvoke(action.action)
            dismiss()
        }
    }

}
