package com.syrino.android.features.detail.comments.components

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** What a comment row shows: its [comment]. */
class CommentModel(val comment: Comment) : BaseComponentModel<CommentModel>() {
    /** Hears taps on the comment's action bar (reply, react, more). */
    var onActionBarClickHandler: MNConsumer<CommentModel>? = null
        private set

    fun setOnActionBarClickHandler(handler: MNConsumer<CommentModel>?) = apply { onActionBarClickHandler = handler }
}
