package com.syrino.android.ui.dialogs.compose

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.TechDebt
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.ui.utils.DialogUtil

/**
 * A small dialog drawn with Compose where its [Content] is placed: a title and subtitle, optional
 * [content] of its own, and a row of actions. An action closes the dialog, then runs.
 */
class SmallDialog(
    val title: MNString? = null,
    val subtitle: MNString? = null,
    val actions: List<ActionWithTitle> = emptyList(),
    val content: (@Composable SmallDialogScope.() -> Unit)? = null,
) {
    /** Run by whoever closes the dialog on the user's behalf, before it closes. */
    var onDismiss: () -> Unit = {}

    var isShowing by mutableStateOf(true)
        private set

    /** The context that the dialog's work (pickers, content) resolves against: the app's. */
    val viewContext: Context get() = TechDebt.context

    fun dismiss() {
        isShowing = false
    }

    @Composable
    fun Content() {
        if (!isShowing) return
        Surface(shape = MNTheme.shapes.large, elevation = MNTheme.elevation.veryHigh) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                title?.let { Text(it.get(), style = MNTheme.typography.heading4.textStyle) }
                subtitle?.let { Text(it.get(), style = MNTheme.typography.body.textStyle) }
                content?.invoke(SmallDialogScope(this@SmallDialog))
                if (actions.isNotEmpty()) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        actions.forEach { action ->
                            TextButton(onClick = {
                                dismiss()
                                MNCallback.safeInvoke(action.action)
                            }) { Text(action.title.get()) }
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun showError(error: CommandError) {
            DialogUtil.showError(error)
        }

        @JvmStatic
        fun showError(message: MNString) {
            DialogUtil.showError(message, null)
        }
    }
}

/** What a dialog's own content can reach: the dialog. */
class SmallDialogScope(val dialog: SmallDialog)
