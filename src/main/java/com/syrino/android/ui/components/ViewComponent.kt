package com.syrino.android.ui.components

import android.view.View
import android.view.ViewGroup
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A view made into a component, so that it can sit among other components. */
class ViewComponent(val wrappedView: View) : BaseComponent<ViewComponent, ViewComponent.Model>(Model()) {

    class Model : BaseComponentModel<Model>()

    /** Nothing is inflated: the wrapped view is the component's view. */
    override val layoutResource: Int get() = 0

    /** The wrapped view itself, taken out of any earlier parent. */
    override fun createView(parent: ViewGroup): View {
        (wrappedView.parent as? ViewGroup)?.removeView(wrappedView)
        attachView(wrappedView)
        return wrappedView
    }

    override fun onInitializeLayout(view: View) {
        attachViewClickListener(view)
    }
}
