package com.syrino.android.features.feed.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import app.spacetag.SpaceTagRowContent
import com.syrino.android.data.constants.SpaceTagSizes
import models.SpaceTag
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.json.CommentData
import lorlero.ChildCommentsConsumer
import lorlero.CommentSubmitConsumer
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
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.cheers.service.CheersServiceImpl
import kotlinx.coroutines.launch

/** The space of a post (its tag row) and the post's comments over the field where one is written; [recyclerLayout] lists [recyclerAdapter]'s rows. */
class PostDetailFragment : MBFragment() {
    override val screenTitle get() = R.string.onboarding_post_detail_title

    /** The post shown, with its comment rows. */
    var postDetail: PostDetail = PostDetail(PostCard(PostData()))

    val recyclerAdapter = ComponentAdapter(emptyList())

    val recyclerLayout = RecyclerComponent(RecyclerModel().apply { adapter = recyclerAdapter })

    val commentAdapter = CommentAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(inflater.context).apply {
        orientation = LinearLayout.VERTICAL
        addView(ComposeView(context).apply { setContent { currentPost().owningSpaceTag.run { SpaceTagRowContent(SpaceTagSizes.MEDIUM, SpaceTag(name, avatarUrl, isMember))() } } })
        // Who cheered the post (CheersService's first page), over its comments.
        addView(TextView(context).also { cheers -> lifecycleScope.launch {
            (CheersServiceImpl().getCheers(currentPost().postId, 1, 20) as? SimpleResult.Success)?.let { cheers.text = it.data.joinToString { c -> c.user.fullName } }
        } })
        addView(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = commentAdapter })
        addView(EditText(context).apply { setOnEditorActionListener { v, _, _ -> submitComment("${v.text}"); v.text = ""; true } })
        loadComments()
    }

    /** Loads the comments, then each one's replies (ChildCommentsConsumer). */
    fun loadComments() {
        val path = "posts/${currentPost().postId}/comments"
        NetworkPresenter.getComments(this, path) {
            postDetail.setDefaultComments(it)
            postDetail.itemTree.forEachIndexed { i, row ->
                NetworkPresenter.getComments(this, "$path/${row.id}/replies",
                    ChildCommentsConsumer(postDetail, row.id, i, MNAction { commentAdapter.notifyDataSetChanged() })::accept)
            }
            commentAdapter.notifyDataSetChanged()
        }
    }

    /** Sends [text]: an edit (CommentSubmitConsumer 0), a reply (1) or a comment (2), then loads the comments again. */
    fun submitComment(text: String) {
        val draft = commentDraft.apply { updateContent(text) }
        val kind = if (draft.editingId != null) 0 else if (draft.replyToId != null) 1 else 2
        NetworkPresenter.request(this, if (kind == 0) "PATCH" else "POST", "posts/${draft.postId}/comments" + arrayOf("/${draft.editingId}",
            "/${draft.replyToId}/replies", "")[kind], mapOf("post_id" to draft.postId, "reply_to_id" to draft.replyToId, "body" to text),
            CommentData::class.java, onSuccess = CommentSubmitConsumer(draft, MNConsumer { loadComments() }, kind)::accept,
            onError = MNConsumer { DialogUtil.showError(it) })
    }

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
