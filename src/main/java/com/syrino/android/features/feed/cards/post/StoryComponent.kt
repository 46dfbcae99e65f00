package com.syrino.android.features.feed.cards.post

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A story shown in the feed. */
class StoryModel : BaseComponentModel<StoryModel>()

/** Shows a [StoryModel]. */
class StoryComponent(model: StoryModel) : BaseComponent<StoryComponent, StoryModel>(model) {
    override val layoutResource get() = R.layout.component_story
}
