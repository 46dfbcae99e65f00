package com.syrino.android.features.content.posts.moving.components

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [SpaceListItemModel] in the move screen's list. */
class SpaceListItemComponent(model: SpaceListItemModel) : BaseComponent<SpaceListItemComponent, SpaceListItemModel>(model) {
    override val layoutResource get() = R.layout.component_space_list_item
}
