package cheers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.detail.comments.components.CommentComponent

/** Runs once a cheer's answer came; [kind] 1 redraws the comment row [component]. */
class CheerCallback(val component: CommentComponent, val kind: Int) : MNAction {
    override fun runThrows() {
        when (kind) {
            1 -> component.model.markDirty()
        }
    }
}
