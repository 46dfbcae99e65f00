package com.syrino.android.features.feed.components.spaceheader

import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.json.ThemeData
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The header of [space]'s feed. */
class SpaceHeaderModel(val space: OwnableSpace) : BaseComponentModel<SpaceHeaderModel>() {
    /** The banner's background colour ("#RRGGBB"; empty for the app's own). */
    var headerColor: String = ""
        private set

    fun setColorFromThemeHeader(theme: ThemeData) = apply { headerColor = theme.primaryColor }

    /** The livestream going on in the space, shown in the header; read before one is set, it throws. */
    lateinit var onlineLiveSpace: LiveSpace
}
