package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A check box with its label. The setters return the model, so they can be chained.
 */
class CheckBoxModel : BaseComponentModel<CheckBoxModel>() {

    /** Whose color a checked box takes: the network's, or the space's of the theme context. */
    enum class ColorStyle { NETWORK, SPACE }

    var label: String = ""
        private set
    var isChecked = false
        private set
    /** 0 a check box, 1 a radio button (one of a group). */
    var style = 0
        private set
    var colorStyle = ColorStyle.NETWORK
        private set

    fun setText(text: String) = apply { label = text }

    fun toggleChecked(checked: Boolean) = apply {
        isChecked = checked
        markDirty()
    }

    fun setStyle(style: Int) = apply { this.style = style }

    fun setColorStyle(style: ColorStyle) = apply { colorStyle = style }
}
