package com.syrino.android.features.welcomechecklist.components.checklistitem

/** Shows a [PostChecklistModel] as a checklist row. */
class PostChecklistComponent(model: PostChecklistModel) : ChecklistItemComponent(model)
