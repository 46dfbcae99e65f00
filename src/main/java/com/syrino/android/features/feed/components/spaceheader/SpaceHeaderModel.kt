package com.syrino.android.features.feed.components.spaceheader

import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The header of [space]'s feed. */
class SpaceHeaderModel(val space: OwnableSpace) : BaseComponentModel<SpaceHeaderModel>()
