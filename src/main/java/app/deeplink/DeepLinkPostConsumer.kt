/*
 * Finishes a deep link that edits a post once the post's space has been fetched, keeping the post
 * next to the context. Case SUCCESS (0) receives the OwnableSpace and opens the web article editor
 * only when PostCard says the current user can edit; otherwise it shows an error dialog. Either
 * way the link is signalled as successful. Any other case receives a CommandError, logs the space
 * id and also signals success.
 */
package app.deeplink

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.navigation.deeplink.DeepLinkRouter
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

/**
 * Serializable like the other consumers, so post and mDeepLinkContext must serialize as well.
 */
class DeepLinkPostConsumer(
    val post: PostData,
    val mDeepLinkContext: DeepLinkContext,
    val mCaseId: Int
) :
    MNConsumer<Any?>, Serializable {

    @Throws(Throwable::class)
    override fun acceptThrows(value: Any?) {
        DeepLinkRouter.apply {
            when (mCaseId) {
                SUCCESS -> {
                    val space = value as OwnableSpace
                    // Edit rights come from a PostCard built from the held post, not from the
                    // fetched space.
                    if (PostCard
                            .create(post)
                            .canCurrentUserEdit
                    ) {
                        WebUiNavigator
                            .inSpace(space)
                            .editArticle(mDeepLinkContext.getPostId())
                            .withQueryParameters(mDeepLinkContext.getWebSafeQueryParams())
                            .show()
                    } else {
                        DialogUtil.showError(R.string.error_post_edit_permission)
                    }
                    mDeepLinkContext.signalSuccess()
                }

                else -> {
                    // The bare cast only checks the type; the error's contents are not used.
                    value as CommandError
                    Timber.e("Unable to fetch space: " + post.spaceId)
                    mDeepLinkContext.signalSuccess()
                }
            }
        }
    }

    companion object {
        private const val SUCCESS = 0
    }
}
