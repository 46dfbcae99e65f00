package com.syrino.android.ui.components

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/**
 * Hosts children in [childContainer], hidden until the host expands: at once, or growing into
 * place when [expandAnimationMode] is 1 or 3.
 */
class AccordionHostComponent(val expandAnimationMode: Int = 0, model: ContainerModel = ContainerModel()) :
    BaseCompositeComponent<AccordionHostComponent, ContainerModel>(model) {

    val childContainer: View get() = binding.container

    override fun onInitializeLayout(view: View) {
        super.onInitializeLayout(view)
        childContainer.visibility = View.GONE
    }

    override fun onPopulateView() {}
}
