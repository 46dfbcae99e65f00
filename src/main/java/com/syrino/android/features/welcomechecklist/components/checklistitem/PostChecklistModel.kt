package com.syrino.android.features.welcomechecklist.components.checklistitem

import com.syrino.android.features.feed.models.PostCard

/** A checklist row for a step that leads to [post]. */
class PostChecklistModel(val post: PostCard) : ChecklistItemModel() {
    /** The row's text: the post's title. */
    val description: String get() = post.post.title

    /** A done step is struck through. */
    val shouldStrikethrough: Boolean get() = item.isComplete
}
