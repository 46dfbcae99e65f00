/*
 * Renders a CollapsibleContainerModel as a header line above an expandable area. The content
 * component's view is added to that area once, when the layout is initialised. Later renders only
 * switch the area's visibility from the model, and populating rewrites the header.
 */
package com.syrino.android.ui.components

import android.view.View
import app.ui.dispatch.SwitchedFunction0
import com.syrino.android.R
import com.syrino.android.databinding.ComponentCollapsibleContainerBinding
import com.syrino.android.extensions.visible
import com.syrino.android.ui.components.todo.base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A header (the title, with an arrow telling whether it is open) over [content], shown while expanded. */
class CollapsibleContainerComponent(model: CollapsibleContainerModel, private val content: BaseComponent<*, *>? = null) :
    BaseComponent<CollapsibleContainerComponent, CollapsibleContainerModel>(model) {

    override val layoutResource: Int get() = R.layout.component_collapsible_container

    val binding by AutoComponentViewBinding(this) { SwitchedFunction0(this, 29)() as ComponentCollapsibleContainerBinding }

    fun reRenderHeader() {
        // An up triangle follows the title while expanded and a down triangle while collapsed, so
        // the title "Rules" reads "Rules ▲" when open.
        binding.header.text = model.title + if (model.isExpanded()) " \u25B2" else " \u25BC"
    }

    override fun onInitializeLayout(view: View) {
        content?.let { binding.expandedContainer.addView(it.createView(binding.expandedContainer)) }
    }

    override fun onRenderLayout() {
        binding.expandedContainer.visible(model.isExpanded())
    }

    override fun onPopulateView() = reRenderHeader()
}
