/*
 * Completes or fails a quick-post commit. Kind 0 treats the argument as the created post's
 * PostData, and any other kind treats it as the CommandError from a failed pending asset upload.
 * On success it updates a non-empty original post, deletes the stored draft when not editing,
 * resets the draft and passes the data on. On failure it either warns and continues or hands the
 * error to consumer.
 */
package lorlero

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.PostData
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.models.utils.ToastUtil

import java.io.Serializable

import timber.log.Timber

class QuickPostConsumer(
    @JvmField val post: DraftQuickPost,
    @JvmField val consumer: MNConsumer<Any?>,
    @JvmField val kind: Int,
) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(argument: Any?) {
        when {
            kind == 0 -> {
                val postData = argument as PostData
                Timber.d("Post creation was successful!")

                if (post.originalPost.isNotEmpty()) {
                    post.originalPost.updateFromPostData(postData)
                }

                // Only a new post removes the stored draft. The flag passed in tells
                // deleteDraftQuickPost whether the destination is non-empty.
                if (!post.isEditing) {
                    DraftQuickPost.deleteDraftQuickPost(post.destination.isNotEmpty())
                }

                // The draft is reset before consumer runs, so the callback sees an empty draft.
                post.reset()
                consumer.accept(postData)
            }

            else -> {
                val throwable = argument as CommandError
                Timber.w("Failed to upload pending asset!")
                // When other content remains, only a warning is shown and consumer is not called.
                // Without content, the error itself is passed to consumer.
                if (post.hasContent()) {
                    Timber.w("Continuing commit without asset...")
                    // The warning text depends on whether the pending asset was an image.
                    when (post.hasPendingImageAsset) {
                        true -> ToastUtil.showWarning(R.string.error_image_upload_continuing)
                        else -> ToastUtil.showWarning(R.string.error_asset_upload_continuing)
                    }
                }
                else {
                    Timber.e("Aborting commit. Without the attachment, there is nothing to actually post!")
                    consumer.accept(throwable)
                }
            }
        }
    }
}
