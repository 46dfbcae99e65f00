package com.syrino.android.app.component.button

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A button: its label; taps reach the model's click listener unless it is busy or disabled.
 */
open class ButtonModel(var text: MNString = MNString.EMPTY) : BaseComponentModel<ButtonModel>() {
    /** The label, under the name its callers use. */
    @set:JvmName("assignButtonText")
    var buttonText: MNString
        get() = text
        set(value) { text = value }

    fun setButtonText(text: MNString) {
        this.text = text
    }
}
