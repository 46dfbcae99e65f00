package com.syrino.android.features.detail.data

import com.syrino.android.features.content.shared.data.Comment

/**
 * A comment row of a post's detail screen, with the replies shown under it.
 */
class CommentItem(val comment: Comment) : BaseDetailItem() {
    override val id: Long get() = comment.id

    val children: MutableList<CommentItem> = mutableListOf()
}
