// Stand-in for Compose Foundation (androidx.compose.foundation:foundation, Android): collects the edit
// commands of a text input session; inside a batch edit they are held and sent together when it ends.
package androidx.compose.foundation.text.input.internal

import androidx.compose.ui.text.input.EditCommand

class RecordingInputConnection(private val onEditCommands: (List<EditCommand>) -> Unit) {
    private var batchDepth = 0
    private val editCommands = ArrayList<EditCommand>()

    fun beginBatchEdit(): Boolean {
        batchDepth++
        return true
    }

    fun endBatchEdit(): Boolean {
        batchDepth--
        if (batchDepth == 0 && editCommands.isNotEmpty()) {
            val commands = editCommands.toList()
            editCommands.clear()
            onEditCommands(commands)
        }
        return batchDepth > 0
    }

    /** Adds one edit command, sent at once outside a batch edit. */
    fun a(command: EditCommand) {
        beginBatchEdit()
        try {
            editCommands.add(command)
        } finally {
            endBatchEdit()
        }
    }
}
