package com.syrino.android.features.feed.components

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.Tag
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A post's tags (its spaces); a tap on one hands it to the model's tag-click handler. */
class TagComponent(model: TagModel) : BaseComponent<TagComponent, TagComponent.TagModel>(model) {
    override val layoutResource: Int get() = R.layout.component_container

    class TagModel(val tags: List<Tag>, var onTagClick: MNConsumer<Tag>? = null) : BaseComponentModel<TagModel>() {
        fun signalTagClick(tag: Tag) = MNCallback.safeInvoke(onTagClick, tag)
    }
}
