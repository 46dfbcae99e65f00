package com.syrino.android.ui.dialogs

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.ActionWithTitle

/**
 * Fills in a [SmallDialog] and shows it.
 */
class SmallDialogBuilder @JvmOverloads constructor(private val dialog: SmallDialog = SmallDialog()) {

    fun withTitle(title: MNString) = apply { dialog.title = title }

    fun withTitle(titleRes: Int) = withTitle(MNString.fromStringRes(titleRes))

    fun withSubtitle(subtitle: MNString) = apply { dialog.subtitle = subtitle }

    fun withSubtitle(subtitleRes: Int) = withSubtitle(MNString.fromStringRes(subtitleRes))

    /** One entry of the dialog's action list. */
    fun addAction(action: ActionWithTitle) = apply { dialog.actions += action }

    /** A single button at the bottom. */
    fun withGutter(action: ActionWithTitle) = apply {
        dialog.gutters.clear()
        dialog.gutters += action
    }

    /** Two buttons at the bottom, [start] before [end] (usually cancel, then confirm). */
    fun withGutters(start: ActionWithTitle, end: ActionWithTitle) = apply {
        dialog.gutters.clear()
        dialog.gutters += listOf(start, end)
    }

    fun withAutoDismissOnOutsideClick(dismiss: Boolean) = apply { dialog.autoDismissOnOutsideClick = dismiss }

    fun build(): SmallDialog = dialog

    fun show(): SmallDialog = dialog.also { it.show() }
}
