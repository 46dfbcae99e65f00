package com.syrino.android.features.feed.models

import com.syrino.android.R
import com.syrino.android.TechDebt
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.FeedData
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.models.User
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.data.json.CheerData
import com.syrino.android.data.models.Tag

/**
 * A card showing a post. An empty card (its post not yet saved, id -1) stands for "no post".
 */
open class PostCard(feedData: FeedData) : FeedCard(feedData) {

    constructor(post: PostData) : this(FeedData(id = post.id, type = "post", post = post))

    val post: PostData get() = feedData.post ?: PostData().also { feedData.post = it }

    val postData: PostData get() = post

    val postId: Long get() = post.id

    /** Only the post's creator edits it. */
    val canCurrentUserEdit: Boolean
        get() = User.current().let { it.isValid && it.id == post.creator.id }

    val creator: PersonTinyData get() = post.creator

    /** What the card shows, for messages about it ("post", "event"). */
    open val postTypeFriendly: String get() = TechDebt.resolveString(R.string.core_post_type_post)

    val hasCurrentUserBookmarked: Boolean get() = post.isBookmarked

    val hasCurrentUserCheered: Boolean get() = post.isCheered

    val hasCurrentUserMuted: Boolean get() = post.isMuted

    /** Muted once already, so muting again asks for no confirmation. */
    val hasCurrentUserMutedBefore: Boolean get() = post.hasMutedBefore

    fun isNotEmpty(): Boolean = postId > 0

    /** The space the post is in, as a tag (a space not loaded yet counts as one the user is not in). */
    val owningSpaceTag: Tag
        get() = Spaces.cachedSpace(post.spaceId)?.let { Tag.from(it) } ?: Tag(post.spaceId, "", "space", "", false)

    /** Marks the post cheered by the user, or not, on the card alone; the cheer it now holds is returned. */
    fun applyCheer(cheered: Boolean): CheerData {
        post.isCheered = cheered
        return CheerData(postId = postId).also { post.cheer = it.takeIf { cheered } }
    }

    fun toggleBookmark(handler: SubscriptionHandler?, onToggled: MNAction?, onError: MNConsumer<in CommandError>?) =
        mark(handler, mapOf("bookmarked" to !hasCurrentUserBookmarked), onToggled, onError)

    // onDone runs when the answer comes, whichever it is.
    fun toggleCheer(handler: SubscriptionHandler?, onDone: MNAction?) =
        mark(handler, mapOf("cheered" to !hasCurrentUserCheered), onDone, MNConsumer { MNCallback.safeInvoke(onDone) })

    // Muting also marks the post as muted before.
    fun setMuted(handler: SubscriptionHandler?, muted: Boolean, onSet: MNAction?, onError: MNConsumer<in CommandError>?) =
        mark(handler, if (muted) mapOf("muted" to true, "muted_before" to true) else mapOf("muted" to false), onSet, onError)

    private fun mark(handler: SubscriptionHandler?, marks: Map<String, Boolean>, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        NetworkPresenter.markPost(handler, postId, marks, { answer ->
            post.isBookmarked = answer.isBookmarked
            post.isCheered = answer.isCheered
            post.isMuted = answer.isMuted
            post.hasMutedBefore = answer.hasMutedBefore
            MNCallback.safeInvoke(onSuccess)
        }, onError)

    /** Deletes the post; its card leaves every feed. */
    fun delete(handler: SubscriptionHandler?, onDeleted: MNAction?, onError: MNConsumer<in CommandError>?) =
        NetworkPresenter.deletePost(handler, postId, {
            Feed.removeCard(postId)
            MNCallback.safeInvoke(onDeleted)
        }, onError)

    /** The card shows [data] from now on (after the post was saved or changed). */
    fun updateFromPostData(data: PostData) {
        feedData.post = data
        feedData.id = data.id
    }

    /** Loads the cheers of [card]'s post page by page. */
    class CheerLoader(val card: PostCard) {
        val cheers = mutableListOf<com.syrino.android.data.json.CheerData>()

        companion object {
            /** A page of cheers joins the loaded ones, which go to [onLoaded]. */
            @JvmStatic
            fun handleCheers(loader: CheerLoader, onLoaded: MNConsumer<Any?>, page: com.syrino.android.data.json.ListData<*>) {
                loader.cheers += page.items.filterIsInstance<com.syrino.android.data.json.CheerData>()
                onLoaded.accept(loader.cheers.toList())
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(post: PostData): PostCard = PostCard(post)
    }
}
