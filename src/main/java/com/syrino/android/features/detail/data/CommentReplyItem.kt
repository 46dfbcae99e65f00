package com.syrino.android.features.detail.data

import com.syrino.android.features.content.shared.data.Comment

/** The row inviting a reply: to the post (shown once it has no comments), or to a [targetComment]'s thread. */
class CommentReplyItem @JvmOverloads constructor(private val target: Comment? = null) : BaseDetailItem() {
    override val id: Long get() = -1L

    val hasTargetComment: Boolean get() = target != null

    val targetCommentId: Long get() = target?.id ?: -1L

    val targetComment: Comment get() = checkNotNull(target)
}
