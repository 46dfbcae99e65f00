package com.syrino.android.features.content.shared.data

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.CommentData

/**
 * A comment being written on a post: a new one, a reply to [replyToId], or an edit of [editingId].
 * Once the server has saved it, the draft empties for the next one.
 */
class DraftComment(val postId: Long, var replyToId: Long? = null, var editingId: Long? = null) : BaseDraft() {

    /** Empties the draft and hands the saved comment to [onSuccess]. */
    fun onCommentSaved(data: CommentData, onSuccess: MNConsumer<Any?>?) {
        reset()
        replyToId = null
        editingId = null
        MNCallback.safeInvoke(onSuccess, data)
    }
}
