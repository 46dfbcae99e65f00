package com.syrino.android.features.content.shared

import com.syrino.android.data.models.avatar.AvatarItem
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.views.StackedAvatarView

/**
 * Stacked avatars: the [avatars] (at most [maxItemCount] drawn, the rest of [originalAvatarCount]
 * counted), an optional [leadingAvatar] before them, and how they are drawn.
 */
class StackedAvatarModel : BaseComponentModel<StackedAvatarModel>() {
    var avatars: List<AvatarItem> = emptyList()
    var leadingAvatar: AvatarItem? = null
    var maxItemCount: Int = 3
    var originalAvatarCount: Int = 0
    var size: StackedAvatarView.Size = StackedAvatarView.Size.SMALL
    var spacing: StackedAvatarView.Spacing = StackedAvatarView.Spacing.NORMAL
    var layout: StackedAvatarView.Layout = StackedAvatarView.Layout.LAST_ON_TOP
    var mirrorLayout: Boolean = false
}
