package com.syrino.android.ui.components

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * Check boxes that act together: any number checked (selection mode 1) or one at a time (mode 0).
 * Each tap hands the box's model to the toggle handler.
 */
class CheckboxGroup(val components: List<BaseComponent<CheckBoxComponent, CheckBoxModel>>) {
    var selectionMode = 1
        private set

    private var toggleHandler: MNConsumer<in CheckBoxModel>? = null

    init {
        components.forEach { it.model.setOnClickHandler(MNConsumer(::onToggled)) }
    }

    fun setSelectionMode(mode: Int) = apply { selectionMode = mode }

    fun setToggleHandler(handler: MNConsumer<in CheckBoxModel>) = apply { toggleHandler = handler }

    /** Checks the box at [index] (in mode 0, only that one). */
    fun toggleIndex(index: Int) = apply { components.getOrNull(index)?.let { onToggled(it.model.toggleChecked(true)) } }

    private fun onToggled(model: CheckBoxModel) {
        if (selectionMode == 0) components.forEach { it.model.toggleChecked(it.model === model) }
        toggleHandler?.accept(model)
    }
}
