package com.syrino.android.features.content.shared

import com.syrino.android.ui.components.todo.base.BaseComponentModel
import java.io.Serializable

/** A row of avatars ([items]), each tagged with what it stands for (a member's data). */
class LegacyAvatarBarModel(var items: List<Item> = emptyList()) : BaseComponentModel<LegacyAvatarBarModel>() {
    class Item(val avatarUrl: String, val dataTag: Any?) : Serializable
}
