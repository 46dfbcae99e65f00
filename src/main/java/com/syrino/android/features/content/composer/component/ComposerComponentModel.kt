package com.syrino.android.features.content.composer.component

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** What the post composer shows: the [draftPost] being written. */
class ComposerComponentModel(val draftPost: DraftQuickPost = DraftQuickPost.create()) : BaseComponentModel<ComposerComponentModel>() {
    /** How far (percent) the attached file's upload has come. */
    var uploadProgress = 0
        private set

    /** Takes the upload's progress (percent) and shows it. */
    val progressConsumer: MNConsumer<Int> = MNConsumer { percent ->
        uploadProgress = percent
        markDirty()
    }
}
