package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A titled section whose content shows only while expanded. */
class CollapsibleContainerModel(var title: String, private var expanded: Boolean = false) :
    BaseComponentModel<CollapsibleContainerModel>() {

    /** Set when expanded changes, until the change has been signalled. */
    var pendingExpandCollapseAnimation = false
        private set

    /** Hears each expansion change (true when expanded). */
    var onExpansionChanged: ((Boolean) -> Unit)? = null

    fun isExpanded() = expanded

    fun toggleExpanded() {
        expanded = !expanded
        pendingExpandCollapseAnimation = true
    }

    fun signalExpansionEvent() {
        pendingExpandCollapseAnimation = false
        onExpansionChanged?.invoke(expanded)
    }
}
