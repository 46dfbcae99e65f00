/*
 * Makes blank vertical space of a fixed dp height, set as the view's minimum height once its
 * layout is initialised.
 */
package com.syrino.android.ui.components

import android.view.View
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** Blank room of [Model.heightDp] between the components above and below it. */
class DividerComponent(model: Model) : BaseComponent<DividerComponent, DividerComponent.Model>(model) {

    class Model(val heightDp: Int) : BaseComponentModel<Model>()

    override val layoutResource get() = R.layout.component_space_divider

    override fun onInitializeLayout(view: View) {
        // Converts dp to pixels with the screen density and truncates the result: 10 dp at density
        // 2.75 gives 27 px, with 27.5 cut down.
        view.minimumHeight = (model.heightDp * view.resources.displayMetrics.density).toInt()
    }

    companion object {
        @JvmStatic
        fun spaceDivider10dp() = DividerComponent(Model(10))

        @JvmStatic
        fun spaceDivider20dp() = DividerComponent(Model(20))
    }
}
