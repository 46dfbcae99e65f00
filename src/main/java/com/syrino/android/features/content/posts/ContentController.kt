package com.syrino.android.features.content.posts

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.navigation.builders.NavigationBuilder
import com.syrino.android.app.navigation.builders.SpaceAboutNavigationBuilder
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.feed.models.PostCard

/**
 * Opens a piece of content: a post's detail screen ([selectPostId]) or a space's about popup
 * ([selectSpaceIdForAboutPopup] and the like), set up by the builder that each returns. Neither screen is in
 * this build: [Builder.go] reports that to the error handler.
 */
object ContentController
{
    @JvmStatic
    fun selectPostId(postId: Long) = Builder()

    @JvmStatic
    fun selectSpaceIdForAboutPopup(spaceId: Long) = Builder()

    /** The detail screen of [card]'s post. */
    @JvmStatic
    fun selectCard(card: PostCard) = selectPostId(card.postId)

    /** The about popup of [space], which SpaceAboutNavigationBuilder opens. */
    @JvmStatic
    fun selectSpaceForAboutPopup(space: Space) = SpaceAboutNavigationBuilder(space)

    /** The about popup of the current network. */
    @JvmStatic
    fun selectNetworkInfo() = Builder()

    class Builder internal constructor() : NavigationBuilder()
    {
        fun withForceRefreshCourse(forceRefresh: Boolean) = this

        fun withInstanceIndex(instanceIndex: String) = this

        fun withScrollToCourseMaterial() = this

        fun withScrollToCommentId(commentId: Long) = this

        fun withForceSkipPlanAboutPage(skip: Boolean) = this

        fun withBundledProductMode(bundledProductMode: Boolean) = this

        override fun go()
        {
            MNCallback.safeInvoke(errorHandler, CommandError.genericClientError("ContentController: the screen is not available"))
        }
    }
}
