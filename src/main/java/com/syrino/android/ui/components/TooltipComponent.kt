/*
 * Shows the model's text in a wrap-content TextView shifted so its middle sits at the model's x.
 */
package com.syrino.android.ui.components

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [TooltipModel]'s text centred on the x it points at. */
class TooltipComponent(model: TooltipModel) : BaseComponent<TooltipComponent, TooltipModel>(model) {

    override val layoutResource: Int get() = R.layout.component_tooltip

    private lateinit var text: TextView

    override fun onInitializeLayout(view: View) {
        text = TextView(view.context).also { (view as ViewGroup).addView(it, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
    }

    override fun onRenderLayout() {
        // Subtracting half the width centres the text on xPosition: x 200 and width 80 give
        // translationX 160; before the first layout pass width is 0, so the left edge sits at x.
        text.translationX = (model.xPosition - text.width / 2).toFloat()
    }

    override fun onPopulateView() {
        text.text = model.text
    }
}
