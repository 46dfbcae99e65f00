package com.syrino.android.features.content.composer.toolbar

import com.syrino.android.features.content.shared.data.DraftPost
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The composer's toolbar: whether hashtag or mention suggestions are asked for, for [draftPost]. */
class ComposerToolbarModel(val draftPost: DraftPost = DraftPost()) : BaseComponentModel<ComposerToolbarModel>() {
    var hashtagsToggled = false
    var mentionsToggled = false

    // Which of the "make it better" (rewrite) controls show.
    var makeItBetterButtonShown = false
    var makeItBetterMenuShown = false
    var makeItBetterUndoShown = false
}
