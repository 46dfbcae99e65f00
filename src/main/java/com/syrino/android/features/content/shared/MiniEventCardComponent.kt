package com.syrino.android.features.content.shared

import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemModel

/** A small card of an event in the welcome checklist: a checklist row with the event's title. */
class MiniEventCardComponent(model: ChecklistItemModel) : ChecklistItemComponent(model)
