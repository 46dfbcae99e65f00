/*
 * Receives the saved comment's data after a submit and passes it, with the wrapped consumer, to
 * the draft's onCommentSaved. Every branch makes that same call, so kind only picks the log line:
 * 0 logs an update, 1 logs a child comment, and any other value logs a root comment.
 */
package lorlero

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.CommentData
import com.syrino.android.features.content.shared.data.DraftComment

import java.io.Serializable

import timber.log.Timber

class CommentSubmitConsumer(
    @JvmField val comment: DraftComment,
    @JvmField val consumer: MNConsumer<Any?>,
    @JvmField val kind: Int,
) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(argument: Any?) {
        val commentData = argument as CommentData

        // The argument must be a CommentData, or the cast above throws before any branch runs.
        when {
            kind == 0 -> {
                Timber.d("Comment Updated!")
                comment.onCommentSaved(commentData, consumer)
            }

            kind == 1 -> {
                Timber.d("New Child Comment Posted!")
                comment.onCommentSaved(commentData, consumer)
            }

            else -> {
                Timber.d("New Root Comment Posted!")
                comment.onCommentSaved(commentData, consumer)
            }
        }
    }
}
