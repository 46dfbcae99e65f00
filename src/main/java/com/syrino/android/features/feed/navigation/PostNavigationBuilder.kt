package com.syrino.android.features.feed.navigation

import com.syrino.android.features.feed.models.PostCard

/** Where a post is opened from: the [postCard] once it is loaded. */
class PostNavigationBuilder(val postId: Long) {
    var postCard: PostCard? = null
}
