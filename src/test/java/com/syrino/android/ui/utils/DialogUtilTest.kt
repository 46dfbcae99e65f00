package com.syrino.android.ui.utils

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.ui.dialogs.SmallDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialogUtilTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        activity = controller.setup().get()
    }

    @After
    fun stop() {
        controller.destroy()
    }

    private fun shownDialog(): SmallDialog? {
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog?
    }

    private fun View.texts(): List<String> = when (this) {
        is Button -> emptyList()
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.buttons(): List<Button> = when (this) {
        is Button -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
        else -> emptyList()
    }

    @Test
    fun errorShowsTheErrorsMessageAndOkRunsTheDismissAction() {
        var dismissed = 0
        DialogUtil.showError(CommandError("The server is down"), MNAction { dismissed++ })
        val dialog = shownDialog()!!
        assertEquals(listOf("Something went wrong", "The server is down"), dialog.requireView().texts())
        dialog.requireView().buttons().single().performClick()
        assertEquals(1, dismissed)
        assertNull(shownDialog())
    }

    @Test
    fun errorWithoutAMessageShowsTheGenericOne() {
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
        assertEquals(listOf("Something went wrong", "OK"), buttons.map { it.text.toString() })
        buttons[1].performClick()
        assertEquals(1, bought)
    }

    @Test
    fun retryHandsOnAWayToAskAgain() {
        val retries = mutableListOf<Any?>()
        val ok = com.syrino.android.R.string.ui_ok
        DialogHelper.showRetryDialog(ok, ok, ok, MNConsumer { retries += it })
        shownDialog()!!.requireView().buttons().single().performClick()
        assertNull(shownDialog())
        @Suppress("UNCHECKED_CAST")
        (retries.single() as MNConsumer<CommandError>).accept(CommandError())
        assertEquals(1, shownDialog()!!.requireView().buttons().size)
    }
}
