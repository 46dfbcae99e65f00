package com.syrino.android.features.content.shared.data

import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.models.User
import java.io.Serializable

/**
 * A comment shown under a post; [parentId] is the comment it replies to, -1 for a root comment.
 */
class Comment(val data: CommentData) : Serializable {
    val id: Long get() = data.id

    val parentId: Long get() = data.replyToId ?: -1L

    val creator: PersonTinyData get() = data.creator

    /** A root comment, which replies may answer. */
    val isParent: Boolean get() = parentId == -1L

    var replyCount: Int
        get() = data.replyCount
        set(value) { data.replyCount = value }

    /** Whether the signed-in member wrote it. */
    val isUserComment: Boolean get() = User.current().let { it.isValid && it.id == creator.id }
}
