package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A row of members' avatars (who is present in a chat, for example). */
class AvatarBarModel : BaseComponentModel<AvatarBarModel>()
