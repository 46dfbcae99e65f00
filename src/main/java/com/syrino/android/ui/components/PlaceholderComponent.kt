package com.syrino.android.ui.components

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * Stands where a screen's content will go while it loads: a spinner, until the screen swaps it for
 * the content.
 */
class PlaceholderComponent @JvmOverloads constructor(model: ContainerModel = ContainerModel()) :
    BaseComponent<PlaceholderComponent, ContainerModel>(model) {

    override val layoutResource: Int get() = R.layout.component_placeholder
}
