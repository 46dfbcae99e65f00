package com.syrino.android.ui.components

import android.view.View
import com.syrino.android.R
import com.syrino.android.databinding.ComponentContainerBinding
import com.syrino.android.ui.components.todo.base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import ui.lazy.BindingSupplier

/**
 * Shows its children one under the other, in the order they were added. A tap on the container
 * hands its model to the click handler.
 */
class ContainerComponent(model: ContainerModel) : BaseComponent<ContainerComponent, ContainerModel>(model) {

    override val layoutResource: Int get() = R.layout.component_container

    val binding by AutoComponentViewBinding(this) { BindingSupplier(this, 0)() as ComponentContainerBinding }

    private val children = mutableListOf<BaseComponent<*, *>>()

    val components: List<BaseComponent<*, *>> get() = children

    /** Adds [child] under the others (its view too, when the container has one). */
    fun addChild(child: BaseComponent<*, *>) {
        children += child
        if (isViewAvailable) binding.root.addView(child.createView(binding.root))
    }

    /** Takes [child] and its view out; a component that is not a child is ignored. */
    fun removeChild(child: BaseComponent<*, *>) {
        if (!children.remove(child)) return
        if (isViewAvailable && child.isViewAvailable) binding.root.removeView(child.rootView)
    }

    override fun onInitializeLayout(view: View) {
        children.forEach { binding.root.addView(it.createView(binding.root)) }
        if (model.onClick != null) attachViewClickListener(view)
    }

    override fun onRenderLayout() {
        children.forEach { it.render() }
    }
}
