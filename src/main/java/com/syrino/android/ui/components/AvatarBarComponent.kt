package com.syrino.android.ui.components

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** The bar of the avatars of the members picked so far; it hides while a search runs. */
class AvatarBarComponent(model: AvatarBarModel = AvatarBarModel()) : BaseComponent<AvatarBarComponent, AvatarBarModel>(model) {

    override val layoutResource: Int get() = R.layout.component_frame
}
