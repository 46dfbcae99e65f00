/*
 * Inflates the comment layout and fills it with the comment's body.
 */
package com.syrino.android.features.detail.comments.components

import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A comment row: the comment's text. */
class CommentComponent(model: CommentModel) : BaseComponent<CommentComponent, CommentModel>(model) {

    override val layoutResource: Int get() = R.layout.component_comment

    /**
     * Assumes the layout's root is a TextView; any other root makes the cast throw.
     */
    override fun onPopulateView() {
        (rootView as TextView).text = model.comment.data.body
    }
}
