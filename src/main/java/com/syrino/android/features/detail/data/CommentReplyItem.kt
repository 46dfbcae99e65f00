package com.syrino.android.features.detail.data

/** The row inviting a reply, shown on a post's detail screen once it has no comments. */
class CommentReplyItem : BaseDetailItem() {
    override val id: Long get() = -1L
}
