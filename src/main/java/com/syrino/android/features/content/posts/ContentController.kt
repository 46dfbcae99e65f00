package com.syrino.android.features.content.posts

import app.ui.dispatch2.ClickDispatchAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.builders.NavigationBuilder
import com.syrino.android.app.navigation.builders.SpaceAboutNavigationBuilder
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.PostData
import com.syrino.android.features.chat.fragments.ChatActionConsumer
import com.syrino.android.features.content.shared.data.PostDetail
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.screens.ScreenCallbackDispatcher
import navigationbuilders.NavigationBuilderAction

/**
 * Opens a piece of content: a post's detail screen ([selectPostId]) or a space's about popup
 * ([selectSpaceIdForAboutPopup] and the like), set up by the builder that each returns. [Builder.go] fetches
 * what the screen shows and opens it, then runs the success handler (ClickDispatchAction 6); a failure goes to
 * the error handler, or is shown (ScreenCallbackDispatcher 13).
 */
object ContentController
{
    /** The detail screen of post [postId], with the post as fetched. */
    @JvmStatic
    fun selectPostId(postId: Long) = Builder { builder ->
        NetworkPresenter.getPost(FragmentNavigator.subscriptionHandler, postId, MNConsumer<PostData> {
            PostDetailFragment().apply { postDetail = PostDetail(PostCard(it)) }.show()
            ClickDispatchAction(builder, 6).run()
        }, ScreenCallbackDispatcher(builder, 13))
    }

    /** The about popup of space [spaceId] (or the network), once the space (and its course) is fetched. */
    @JvmStatic
    fun selectSpaceIdForAboutPopup(spaceId: Long) = Builder { builder ->
        NetworkPresenter.getSpace(FragmentNavigator.subscriptionHandler, spaceId, { space ->
            val about = SpaceAboutNavigationBuilder(space).withSpinner(builder.showsLoadingDialog)
                .withSuccessHandler(builder.action).withErrorHandler(builder.errorHandler)
            ChatActionConsumer(about, NavigationBuilderAction(about), 28).accept(space)
        }, ScreenCallbackDispatcher(builder, 13))
    }

    /** The detail screen of [card]'s post. */
    @JvmStatic
    fun selectCard(card: PostCard) = selectPostId(card.postId)

    /** The about popup of [space], which SpaceAboutNavigationBuilder opens. */
    @JvmStatic
    fun selectSpaceForAboutPopup(space: Space) = SpaceAboutNavigationBuilder(space)

    /** The about popup of the current network. */
    @JvmStatic
    fun selectNetworkInfo() = SpaceAboutNavigationBuilder(Network.current())

    /**
     * Course material, the course's refresh and an event's instance are not part of the post detail screen in
     * this build, nor does it list comments when it opens: those options change nothing.
     */
    class Builder internal constructor(private val open: (Builder) -> Unit) : NavigationBuilder()
    {
        fun withForceRefreshCourse(forceRefresh: Boolean) = this

        fun withInstanceIndex(instanceIndex: String) = this

        fun withScrollToCourseMaterial() = this

        fun withScrollToCommentId(commentId: Long) = this

        override fun go()
        {
            if (showsLoadingDialog) LoadingDialog.showDark()
            open(this)
        }
    }
}
