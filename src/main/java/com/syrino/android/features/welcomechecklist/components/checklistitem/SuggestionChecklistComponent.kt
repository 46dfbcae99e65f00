package com.syrino.android.features.welcomechecklist.components.checklistitem

/** Shows a [SuggestionChecklistModel] as a checklist row. */
class SuggestionChecklistComponent(model: SuggestionChecklistModel) : ChecklistItemComponent(model)
