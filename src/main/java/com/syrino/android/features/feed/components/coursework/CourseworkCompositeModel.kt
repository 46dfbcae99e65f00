package com.syrino.android.features.feed.components.coursework

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A course item as its card shows it, and whether the user's visit completed it. */
class CourseworkCompositeModel(val coursework: CourseContentTinyData) : BaseComponentModel<CourseworkCompositeModel>() {
    var visitCompleted: Boolean = false

    /** What runs once the item is opened; cleared as it runs. */
    var pendingAction: MNAction? = null

    /** The item's post, as a card. */
    val courseItemCard = PostCard(PostData(id = coursework.id, title = coursework.title, promptType = coursework.promptType))

    /** The cursor to the next page of the item's posts (null on the last). */
    var nextPost: String? = null
}
