package com.syrino.android.features.live.components

import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A livestream of the network in the list of those on now, shown [isCollapsed] (one line) or expanded. */
class GlobalLiveItemModel(val liveSpace: LiveSpace) : BaseComponentModel<GlobalLiveItemModel>() {
    var isCollapsed = false

    /** Whether the collapsed line shows the viewers' avatars. */
    val hasAvatars: Boolean get() = liveSpace.viewers.isNotEmpty()
}
