package com.syrino.android.app.component.edit

import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNTriResponder
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A text field: what was typed, a tag naming what it is for, and the message under it (its left
 * message), which can be an error.
 */
class EditModel : BaseComponentModel<EditModel>() {
    var inputText: MNString = MNString.EMPTY
    var leftMessageText: MNString = MNString.EMPTY
    /** Shown in the field while it is empty. */
    var hint: MNString = MNString.EMPTY
    var hasError = false

    /** Hear the field with its focus (true when taken) or its new text. */
    var onFocusChanged: MNBiConsumer<Any?, Any?>? = null
    var onTextChanged: MNBiConsumer<Any?, Any?>? = null

    /** Answers the keyboard's action (field, action id, key event): true when taken. */
    var onEditorAction: MNTriResponder<*, *, *, *>? = null

    /** Shows [message] under the field as an error. */
    fun setLeftMessageError(message: MNString) {
        leftMessageText = message
        hasError = true
        markDirty()
    }

    /** Takes the error message away and shows the field without it. */
    fun clearLeftMessageErrorAndSignal() {
        leftMessageText = MNString.EMPTY
        hasError = false
        markDirty()
    }

    /** Tells the view showing the field that [property] (such as "LEFT_MESSAGE") changed. */
    fun markPropertyChanged(property: String) = markDirty()
}
