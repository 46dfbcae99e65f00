package com.syrino.android.features.debug.console.views

import android.content.Context
import android.widget.EditText

/** The debug console's text: commands are typed (or pasted) at the cursor. */
class ConsoleView(context: Context) : EditText(context) {

    /** Puts the cursor after the last character, scrolling it into view. */
    fun scrollToEnd() {
        setSelection(length())
    }

    /** Types [input] at the cursor, in place of any selected text. */
    fun inputFromText(input: String) {
        editableText.replace(selectionStart.coerceAtLeast(0), selectionEnd.coerceAtLeast(0), input)
    }
}
