package lorlero

import actions.ActionCallback
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.models.User
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.content.shared.data.PostDetail
import com.syrino.android.features.detail.data.CommentItem
import com.syrino.android.features.detail.data.CommentPagerItem
import com.syrino.android.presenters.utils.SubscriptionHandler
import comments.CommentAction
import users.RefreshCallback

import java.io.Serializable

import kotlin.math.max

import timber.log.Timber

/**
 * position is the index of the deleted comment in postDetail.itemTree.
 */
class CommentDeleteAction(
    @JvmField val comment: Comment,
    @JvmField val postDetail: PostDetail,
    @JvmField val position: Int,
    @JvmField val subscriptionHandler: SubscriptionHandler,
    @JvmField val onComplete: MNAction,
) : MNAction, Serializable {

    override fun runThrows() {
        Timber.d("Deleted Comment")

        val currentCommentItems = postDetail.commentThreads
        val replyMap = currentCommentItems[comment.parentId]

        val currentItemTree = postDetail.itemTree

        // Thread bookkeeping is needed only when the deleted comment was the last tracked entry of
        // its parent's thread. It must run before the removal below, because it reads the item
        // just before position.
        if (replyMap != null && // The parent has a tracked thread
            comment.id == replyMap.lastId // The deleted comment is the last item in that thread
        ) {
            // max keeps the index in range. At position 0 this reads index 0, which is the deleted
            // item itself.
            val previousItem =
                currentItemTree[max(0, position - 1)] // Item shown before the deleted comment

            if (previousItem is CommentItem) {
                val oldCommentThread =
                    currentCommentItems[comment.parentId] // The thread that contained the deleted comment

                if (oldCommentThread?.firstId == oldCommentThread?.lastId) { // Its first and last comment is the deleted comment, now this thread is empty
                    currentCommentItems.remove(comment.parentId)
                } else { // Still has comments
                    // The comment shown just before the deleted one becomes the thread's new last
                    // entry.
                    oldCommentThread?.lastId = previousItem.id
                }
            } else {
                // When the preceding item is not a comment, the entry under -1 is dropped.
                currentCommentItems.remove(-1L)
            }
        }

        if (comment.parentId == -1L) { // parentId is -1, it's a root comment
            currentItemTree.removeAt(position)
        } else { // parentId is not -1, it's a reply
            val parentCommentIndex = postDetail.findCommentIndex(comment.parentId)
            val childCommentIndex = postDetail.findCommentChildIndex(comment.id)

            currentItemTree.removeChild(parentCommentIndex, childCommentIndex)
        }

        currentCommentItems.remove(comment.id) // Drop the deleted comment's own thread entry

        // Both exits below run this action: through the refresh callbacks, or directly.
        val action: MNAction = CommentAction(postDetail, comment, 26, onComplete)

        // Refresh the user only if a comment pager item is still present
        if (currentItemTree.any { it is CommentPagerItem }) {
            // Returns here, so the commented flag is not set locally on this path.
            User.current().refresh(subscriptionHandler, RefreshCallback(action, 27), ActionCallback(action, 10))
            return
        }

        // Otherwise set the user's commented flag from the comments still shown
        val user = User.current()
        val postId = postDetail.postCard.postId
        // True when any comment still in the tree belongs to the current user. For example,
        // deleting the user's only comment gives false.
        val hasUserComments = currentItemTree.any { it is CommentItem && it.comment.isUserComment }

        user.toggleCommentedOnPost(postId, hasUserComments)
        action.run()
    }
}
