package com.syrino.android.ui.components

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNResponder
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A dropdown: the label above it, the entries it offers and the one chosen. [itemResponder] turns
 * an entry into what the list shows for it: its text, or (with [showsComponentItems]) a component.
 */
class DropdownModel : BaseComponentModel<DropdownModel>() {
    var headerText: String = ""
    var entries: List<Any?> = emptyList()
    var selectedItem: Any? = null
    var itemResponder: MNResponder<Any?, *> = MNResponder<Any?, Any?> { it.toString() }
    var showsComponentItems = false

    /** Told about each choice, after selectedItem holds it. */
    var onItemSelected: MNConsumer<DropdownModel>? = null
}
