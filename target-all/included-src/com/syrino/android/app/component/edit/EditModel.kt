package com.syrino.android.app.component.edit

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A text field: what was typed, a tag naming what it is for, and the message under it (its left
 * message), which can be an error.
 */
class EditModel : BaseComponentModel<EditModel>() {
    var inputText: MNString = MNString.EMPTY
    var dataTag: Any? = null
    var leftMessage: MNString = MNString.EMPTY
        private set
    var hasError = false
        private set

    /** Shows [message] under the field as an error. */
    fun setLeftMessageError(message: MNString) {
        leftMessage = message
        hasError = true
        markDirty()
    }

    /** Takes the error message away and shows the field without it. */
    fun clearLeftMessageErrorAndSignal() {
        leftMessage = MNString.EMPTY
        hasError = false
        markDirty()
    }
}
