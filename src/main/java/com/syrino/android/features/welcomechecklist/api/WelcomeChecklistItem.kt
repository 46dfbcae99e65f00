package com.syrino.android.features.welcomechecklist.api

import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemComponent
import java.io.Serializable

/** A step of the welcome checklist and whether the member has done it. */
class WelcomeChecklistItem(var isComplete: Boolean = false) : Serializable {
    /** Marks the step done ([complete]) or not, and shows it again on [component]. */
    fun updateProgress(component: ChecklistItemComponent, complete: Boolean) {
        isComplete = complete
        component.model.markDirty()
    }
}
