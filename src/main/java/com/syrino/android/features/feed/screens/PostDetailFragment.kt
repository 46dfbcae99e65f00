package com.syrino.android.features.feed.screens

import com.syrino.android.R
import com.syrino.android.features.detail.comments.components.CommentModel
import timber.log.Timber
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.data.json.PostData
import com.syrino.android.features.content.shared.data.DraftComment
import com.syrino.android.features.content.shared.data.PostDetail
import com.syrino.android.features.feed.models.PostCard

/** One post with its comments. Minimal: shows its title; [recyclerLayout] lists [recyclerAdapter]'s rows. */
class PostDetailFragment : MBFragment() {
    override val screenTitle get() = R.string.onboarding_post_detail_title

    /** The post shown, with its comment rows. */
    var postDetail: PostDetail = PostDetail(PostCard(PostData()))

    val recyclerAdapter = ComponentAdapter(emptyList())

    val recyclerLayout = RecyclerComponent(RecyclerModel().apply { adapter = recyclerAdapter })

    /** Takes taps on a comment's action bar. */
    val touchHandler: MNConsumer<CommentModel> = MNConsumer { model -> Timber.d("Comment [%d] action bar tapped", model.comment.id) }

    /** Fetches the post again; its detail starts over from the answer. */
    fun reloadPost() = NetworkPresenter.getPost(this, postDetail.postCard.post.id,
        MNConsumer { data -> postDetail = PostDetail(PostCard(data)) }, MNConsumer { DialogUtil.showError(it) })

    /** Takes [comment]'s row out of the list (a reply, out of its parent's row). */
    fun removeComment(comment: Comment) {
        val detail = postDetail
        if (comment.isParent) {
            detail.findCommentIndex(comment.id).takeIf { it >= 0 }?.let { detail.itemTree.removeAt(it) }
        } else {
            detail.itemTree.removeChild(detail.findCommentIndex(comment.parentId), detail.findCommentChildIndex(comment.id))
        }
    }

    /** A request for the post or its comments is under way. */
    var mLoading = false

    /** The comment the member writes next: on the post, or a reply. */
    val commentDraft by lazy { DraftComment(postDetail.postCard.postId) }

    fun currentPost(): PostCard = postDetail.postCard

    /** The next comment replies to [comment]. */
    fun replyToComment(comment: Comment) = replyToComment(comment, comment)

    /** The next comment answers [comment], in the thread of [thread] (its root comment). */
    fun replyToComment(@Suppress("UNUSED_PARAMETER") comment: Comment, thread: Comment) {
        commentDraft.replyToId = thread.id
    }

    /** The next comment is on the post itself. */
    fun replyToPost() {
        commentDraft.replyToId = null
    }
}
