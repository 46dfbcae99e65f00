package com.syrino.android.features.content.posts.moving.components

import com.syrino.android.data.models.Tag
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A space that a post can be moved to, in the list of the move screen.
 */
class SpaceListItemModel(val space: Tag) : BaseComponentModel<SpaceListItemModel>()
