/*
 * Binds a MenuItemModel to the menu item layout: the root view takes taps, the title is set on
 * each populate, and the spinner follows the busy state.
 */
package com.syrino.android.ui.components

import android.view.View
import com.syrino.android.R
import com.syrino.android.databinding.ComponentMenuItemBinding
import com.syrino.android.extensions.visible
import com.syrino.android.ui.components.todo.base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import ui.lazy.BindingSupplier

/** Shows a [MenuItemModel]; a tap hands the model to its click handler, a spinner shows while busy. */
class MenuItemComponent(model: MenuItemModel) : BaseComponent<MenuItemComponent, MenuItemModel>(model) {

    override val layoutResource: Int get() = R.layout.component_menu_item

    val binding by AutoComponentViewBinding(this) { BindingSupplier(this, 8)() as ComponentMenuItemBinding }

    override fun onInitializeLayout(view: View) {
        attachViewClickListener(view)
    }

    override fun onPopulateView() {
        binding.title.text = model.title
    }

    override fun onShowSpinner(busy: Boolean) {
        // Base busy handling runs first; the binding's spinner is then shown or hidden to match.
        super.onShowSpinner(busy)
        binding.spinner.visible(busy)
    }
}
