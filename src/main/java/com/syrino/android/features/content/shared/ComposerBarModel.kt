package com.syrino.android.features.content.shared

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
}
