package com.syrino.android.features.welcomechecklist.components.checklistitem

import com.syrino.android.features.welcomechecklist.models.json.data.WelcomeChecklistData

/** A checklist row for a suggested step; a tap opens [suggestion]'s link. */
class SuggestionChecklistModel(val suggestion: WelcomeChecklistData.Item) : ChecklistItemModel() {
    /** The avatar of the suggested post's author. */
    val imageUrl: String get() = suggestion.post.creator.avatarUrl
}
