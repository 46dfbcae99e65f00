package com.syrino.android.features.detail.comments.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The row that loads the next page of a post's comments; busy while the page loads. */
class CommentPagerModel : BaseComponentModel<CommentPagerModel>()
