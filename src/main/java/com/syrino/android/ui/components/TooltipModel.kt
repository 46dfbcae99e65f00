package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A tooltip's text and the x (in its parent) that it points at. */
class TooltipModel @JvmOverloads constructor(var text: String = "") : BaseComponentModel<TooltipModel>() {
    var xPosition: Int = 0
        private set

    fun setXPosition(x: Int): TooltipModel {
        xPosition = x
        return this
    }
}
