package com.syrino.android.features.detail.data

/** The row of a post's detail screen that loads more comments; [id] is the comment it loads from. */
class CommentPagerItem(override val id: Long) : BaseDetailItem()
