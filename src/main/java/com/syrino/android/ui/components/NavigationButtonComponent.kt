package com.syrino.android.ui.components

import android.view.View
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.databinding.ComponentNavigationButtonBinding
import com.syrino.android.extensions.visible
import com.syrino.android.ui.components.todo.base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import ui.lazy.BindingSupplier

/**
 * Shows a [NavigationButtonModel]: title, subtitle and the unseen count; a tap hands the model to
 * its click handler. A busy row takes no taps.
 */
class NavigationButtonComponent(model: NavigationButtonModel) :
    BaseComponent<NavigationButtonComponent, NavigationButtonModel>(model) {

    override val layoutResource: Int get() = R.layout.component_navigation_button

    val binding by AutoComponentViewBinding(this) { BindingSupplier(this, 9)() as ComponentNavigationButtonBinding }

    override fun onInitializeLayout(view: View) {
        attachViewClickListener(view)
    }

    override fun onRenderLayout() {
        binding.title.maxLines = model.titleMaxLines
    }

    override fun onPopulateView() {
        binding.title.text = model.title
        binding.subtitle.text = model.subtitle
        binding.subtitle.visible(!model.subtitle.isNullOrEmpty())
        binding.indicator.text = model.indicatorCount.toString()
        binding.indicator.visible(model.indicatorCount > 0)
    }

    companion object {
        /** A row of the profile screen's menu titled [title]. */
        @JvmStatic
        @JvmOverloads
        fun forProfile(title: String, onClick: MNConsumer<in NavigationButtonModel>? = null): NavigationButtonComponent =
            NavigationButtonComponent(NavigationButtonModel(title).setOnClickHandler(onClick))
    }
}
