package com.syrino.android.features.feed.screens

import app.navigation.actions.ResultHandler
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.PostData
import com.syrino.android.features.content.shared.data.PostDetail
import com.syrino.android.features.feed.models.PostCard
import java.io.Serializable

/**
 * A step of the post detail screen; kind 6 (its one use, after the user joined the space the post
 * is tagged with) loads the post again, as the member now sees it.
 */
class PostDetailFragmentAction(@JvmField val fragment: PostDetailFragment, @JvmField val kind: Int) : MNAction, Serializable {
    override fun runThrows() {
        NetworkPresenter.getPost(fragment, fragment.postDetail.postCard.postId, MNConsumer<PostData> {
            fragment.postDetail = PostDetail(PostCard(it))
        }, ResultHandler(26))
    }
}
