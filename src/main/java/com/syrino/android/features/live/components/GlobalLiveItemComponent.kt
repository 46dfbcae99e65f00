/*
 * Renders a live item either as one collapsed line or as an expanded header with details. On each
 * render, both containers' visibility follows the model's collapsed flag. Population then fills
 * only the container being shown, each one through a LiveItemBinder given this component and a
 * distinct index.
 */
package com.syrino.android.features.live.components

import android.view.View
import app.dispatch3.LiveItemBinder
import com.syrino.android.R
import com.syrino.android.databinding.ComponentGlobalLiveItemBinding
import com.syrino.android.extensions.visible
import com.syrino.android.ui.components.todo.base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [GlobalLiveItemModel]: its collapsed line, or its expanded header and details, each filled by a [LiveItemBinder]. */
class GlobalLiveItemComponent(model: GlobalLiveItemModel) : BaseComponent<GlobalLiveItemComponent, GlobalLiveItemModel>(model) {

    override val layoutResource: Int get() = R.layout.component_global_live_item

    val binding by AutoComponentViewBinding(this) { ComponentGlobalLiveItemBinding.bind(rootView) }

    override fun onInitializeLayout(view: View) {
        if (model.onClick != null) attachViewClickListener(view)
    }

    override fun onRenderLayout() {
        // Exactly one container is visible at a time, since both read the same flag.
        binding.collapsedLiveContainer.visible(model.isCollapsed)
        binding.expandedLiveContainer.visible(!model.isCollapsed)
    }

    override fun onPopulateView() {
        // Binders run only for the containers the render step made visible.
        if (model.isCollapsed) {
            LiveItemBinder(this, 0)(binding.collapsedLiveContainer)
        } else {
            LiveItemBinder(this, 1)(binding.expandedLiveHeader)
            LiveItemBinder(this, 2)(binding.expandedLiveInfo)
        }
    }
}
