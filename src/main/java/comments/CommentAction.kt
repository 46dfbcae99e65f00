package comments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.content.shared.data.PostDetail

/** What follows a change to [comment] of [postDetail]; [index] picks it. Index 26 (a deletion is done) runs [onComplete]. */
class CommentAction(val postDetail: PostDetail, val comment: Comment, val index: Int, val onComplete: MNAction) : MNAction {
    override fun runThrows() {
        when (index) {
            26 -> onComplete.run()
        }
    }
}
