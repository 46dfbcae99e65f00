package com.syrino.android.features.detail.comments.components

import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** What a comment row shows: its [comment]. */
class CommentModel(val comment: Comment) : BaseComponentModel<CommentModel>()
