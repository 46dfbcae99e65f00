package com.syrino.android.features.content.shared

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.content.shared.data.BaseDraft
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** What the composer bar shows: the [draft] being written, and the hint while it is empty. */
class ComposerBarModel(val draft: BaseDraft) : BaseComponentModel<ComposerBarModel>() {

    var hintText: MNString = MNString.EMPTY
        private set

    fun setHintText(hint: MNString) {
        hintText = hint
    }

    /** How far (percent) the attached file's upload has come. */
    var uploadProgress = 0
        private set

    /** Takes the upload's progress (percent) and shows it. */
    val progressConsumer: MNConsumer<Int> = MNConsumer { percent ->
        uploadProgress = percent
        markDirty()
    }
}
