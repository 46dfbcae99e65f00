package com.syrino.android.features.content.composer.component

import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** What the post composer shows: the [draftPost] being written. */
class ComposerComponentModel(val draftPost: DraftQuickPost = DraftQuickPost.create()) : BaseComponentModel<ComposerComponentModel>()
