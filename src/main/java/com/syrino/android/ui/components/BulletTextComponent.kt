package com.syrino.android.ui.components

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A line of text after a bullet. */
class BulletTextComponent(model: ContainerModel = ContainerModel()) : BaseComponent<BulletTextComponent, ContainerModel>(model) {
    override val layoutResource: Int get() = R.layout.component_bullet_text
}
