package com.syrino.android.features.welcomechecklist.models.data

import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemComponent
import com.syrino.android.features.welcomechecklist.models.json.data.WelcomeChecklistData
import java.io.Serializable

/** A step of the welcome checklist ([data], as fetched) and whether the member has done it. */
class WelcomeChecklistItem(val data: WelcomeChecklistData.Item = WelcomeChecklistData.Item(), var isComplete: Boolean = false) : Serializable {
    /** Marks the step done ([complete]) or not, and shows it again on [component]. */
    fun updateProgress(component: ChecklistItemComponent, complete: Boolean) {
        isComplete = complete
        component.model.markDirty()
    }
}
