package com.syrino.android.features.detail.comments.components

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [CommentPagerModel]: a spinner while the next page of comments loads. */
class CommentPagerComponent(model: CommentPagerModel) : BaseComponent<CommentPagerComponent, CommentPagerModel>(model) {

    override val layoutResource: Int get() = R.layout.component_spinner
}
