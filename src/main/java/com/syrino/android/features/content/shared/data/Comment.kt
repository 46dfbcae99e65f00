package com.syrino.android.features.content.shared.data

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.CommentData
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.models.User
import java.io.Serializable
import java.time.Instant
import java.util.Date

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

    val updatedAt: Date? get() = date(data.updatedAt)

    /** When the video the comment carries is expected to be ready, while it is processed. */
    val predictedCompletionTime: Date? get() = date(data.predictedCompletionTime)

    /** The video it carries is still being processed. */
    fun isVideoProcessing(): Boolean = predictedCompletionTime != null

    private fun date(iso: String?): Date? = runCatching { Date.from(Instant.parse(iso)) }.getOrNull()

    /** Cheers the comment, or takes the cheer back; [onDone] runs when the answer comes, whichever it is. */
    fun toggleCheer(handler: SubscriptionHandler?, onDone: MNAction?) {
        NetworkPresenter.request<CommentData>(handler, "PATCH", "comments/$id", mapOf("cheered" to !data.isCheered), CommentData::class.java,
            onSuccess = { answer ->
                data.isCheered = answer.isCheered
                MNCallback.safeInvoke(onDone)
            },
            onError = MNConsumer { MNCallback.safeInvoke(onDone) })
    }

    /** Whether the signed-in member wrote it. */
    val isUserComment: Boolean get() = User.current().let { it.isValid && it.id == creator.id }
}
