package com.syrino.android.features.content.shared.data

import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.ListData
import com.syrino.android.features.detail.data.BaseDetailItem
import com.syrino.android.features.detail.data.CommentItem
import com.syrino.android.features.feed.models.PostCard
import java.io.Serializable
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.presenters.utils.SubscriptionHandler
import lorlero.CommentDeleteAction

/**
 * A post's detail screen: its rows ([itemTree], root comments with their replies under them) and,
 * for each comment whose replies were loaded, the first and last reply shown.
 */
class PostDetail(val postCard: PostCard) : Serializable {

    /** The rows, each comment row holding its replies. */
    class ItemTree : ArrayList<BaseDetailItem>() {
        fun removeChild(parentIndex: Int, childIndex: Int) {
            (getOrNull(parentIndex) as? CommentItem)?.children?.let { if (childIndex in it.indices) it.removeAt(childIndex) }
        }
    }

    /** The replies of one comment shown so far, by the first and last of them. */
    class CommentThread(var firstId: Long, var lastId: Long) : Serializable

    val itemTree = ItemTree()

    val commentThreads: MutableMap<Long, CommentThread> = HashMap()

    /** Deletes [comment]; once the server did, its row leaves the list (CommentDeleteAction) and [onDeleted] runs. */
    fun deleteComment(handler: SubscriptionHandler, comment: Comment, onDeleted: MNAction, onError: MNConsumer<in CommandError>?) =
        NetworkPresenter.deleteComment(handler, comment.data.postId, comment.id,
            CommentDeleteAction(comment, this, findCommentIndex(if (comment.isParent) comment.id else comment.parentId), handler, onDeleted), onError)

    /** The first page of root comments ([comments], CommentData) replaces the comment rows shown. */
    fun setDefaultComments(comments: ListData<*>) {
        itemTree.removeAll { it is CommentItem }
        comments.items.filterIsInstance<CommentData>().forEach { itemTree += CommentItem(Comment(it)) }
    }

    fun findCommentIndex(commentId: Long): Int = itemTree.indexOfFirst { it is CommentItem && it.id == commentId }

    fun findCommentChildIndex(commentId: Long): Int =
        itemTree.firstNotNullOfOrNull { item -> (item as? CommentItem)?.children?.indexOfFirst { it.id == commentId }?.takeIf { it >= 0 } } ?: -1

    /**
     * The loaded replies ([children], CommentData) of comment [parentId], whose row is at [position],
     * go under it after the ones already shown.
     */
    /** The loaded [replies] of comment [parentId] go under its row (none for a reply to no comment). */
    fun addReplies(parentId: Long?, replies: ListData<*>) {
        if (parentId != null) addChildComments(findCommentIndex(parentId), parentId, replies)
    }

    fun addChildComments(position: Int, parentId: Long, children: ListData<*>) {
        val parent = (itemTree.getOrNull(position) as? CommentItem)?.takeIf { it.id == parentId }
            ?: itemTree.getOrNull(findCommentIndex(parentId)) as? CommentItem
            ?: return
        children.items.filterIsInstance<CommentData>()
            .filter { data -> parent.children.none { it.id == data.id } }
            .forEach { parent.children += CommentItem(Comment(it)) }
        if (parent.children.isEmpty()) return
        commentThreads[parentId] = CommentThread(parent.children.first().id, parent.children.last().id)
    }
}
