package com.syrino.android.features.welcomechecklist.components.checklistitem

import com.syrino.android.data.models.Event
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A row that shows an event (its title); a tap on the row hands the model to its click handler.
 */
open class ChecklistItemModel : BaseComponentModel<ChecklistItemModel>() {
    private var shownEvent: Event? = null

    val event: Event? get() = shownEvent

    /** The welcome checklist step the row stands for. */
    var item = com.syrino.android.features.welcomechecklist.models.data.WelcomeChecklistItem()

    /** A done step's row is faded. */
    val alphaFactor: Float get() = if (item.isComplete) 0.5f else 1f

    fun setEvent(event: Event): ChecklistItemModel {
        shownEvent = event
        return this
    }
}
