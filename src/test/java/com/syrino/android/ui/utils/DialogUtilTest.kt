/*
 * Checks the error, info and retry dialogs made by DialogUtil and DialogHelper. Each test reads
 * the visible dialog's texts and buttons in view order, clicks a button and checks that its action
 * ran and, where relevant, that the dialog is gone. shownDialog returns null once nothing is
 * shown.
 */
package com.syrino.android.ui.utils

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.models.ActionWithTitle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DialogUtilTest : OnMainActivity() {
    @Test
    fun errorShowsTheErrorsMessageAndOkRunsTheDismissAction() {
        var dismissed = 0
        // The CommandError's message becomes the body text under the fixed title. OK runs the
        // dismiss action once.
        DialogUtil.showError(CommandError("The server is down"), MNAction { dismissed++ })
        val dialog = shownDialog()!!
        assertEquals(listOf("Something went wrong", "The server is down"), dialog.requireView().texts())
        dialog.requireView().buttons().single().performClick()
        assertEquals(1, dismissed)
        assertNull(shownDialog())
    }

    @Test
    fun errorWithoutAMessageShowsTheGenericOne() {
        // A RuntimeException with no message falls back to the generic body text.
        DialogUtil.showError(RuntimeException())
        assertEquals(listOf("Something went wrong", "Please try again."), shownDialog()!!.requireView().texts())
    }

    @Test
    fun infoPutsTheNegativeActionBeforeThePositiveOne() {
        var bought = 0
        DialogUtil.showInfo(
            com.syrino.android.R.string.ui_error_generic,
            positiveAction = ActionWithTitle(com.syrino.android.R.string.ui_ok, MNAction { bought++ }),
            negativeAction = ActionWithTitle(com.syrino.android.R.string.ui_error_title),
        )
        val buttons = shownDialog()!!.requireView().buttons()
        // The negative button comes first, so index 1 is the positive one, which runs the action.
        assertEquals(listOf("Something went wrong", "OK"), buttons.map { it.text.toString() })
        buttons[1].performClick()
        assertEquals(1, bought)
    }

    @Test
    fun retryHandsOnAWayToAskAgain() {
        val retries = mutableListOf<Any?>()
        val ok = com.syrino.android.R.string.ui_ok
        // The same string fills the title, the message and the button. The consumer receives
        // something that can show the dialog again.
        DialogHelper.showRetryDialog(ok, ok, ok, MNConsumer { retries += it })
        shownDialog()!!.requireView().buttons().single().performClick()
        assertNull(shownDialog())
        @Suppress("UNCHECKED_CAST")
        (retries.single() as MNConsumer<CommandError>).accept(CommandError())
        assertEquals(1, shownDialog()!!.requireView().buttons().size)
    }
}
