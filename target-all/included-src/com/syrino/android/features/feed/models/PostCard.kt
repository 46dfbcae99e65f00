package com.syrino.android.features.feed.models

import com.syrino.android.data.json.FeedData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.models.User

/**
 * A card showing a post. An empty card (its post not yet saved, id -1) stands for "no post".
 */
open class PostCard(feedData: FeedData) : FeedCard(feedData) {

    constructor(post: PostData) : this(FeedData(id = post.id, type = "post", post = post))

    val post: PostData get() = feedData.post ?: PostData().also { feedData.post = it }

    val postId: Long get() = post.id

    /** Only the post's creator edits it. */
    val canCurrentUserEdit: Boolean
        get() = User.current().let { it.isValid && it.id == post.creator.id }

    fun isNotEmpty(): Boolean = postId > 0

    /** The card shows [data] from now on (after the post was saved or changed). */
    fun updateFromPostData(data: PostData) {
        feedData.post = data
        feedData.id = data.id
    }

    companion object {
        @JvmStatic
        fun create(post: PostData): PostCard = PostCard(post)
    }
}
