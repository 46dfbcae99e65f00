/*
 * Adds a Switch to its layout and ties it both ways to a SwitchModel: populate copies label and
 * state in, a tap copies the checked state out.
 */
package com.syrino.android.ui.components

import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [SwitchModel]; flipping it sets the model's state, marks it busy and calls its click handler. */
class SwitchComponent(model: SwitchModel) : BaseComponent<SwitchComponent, SwitchModel>(model) {

    override val layoutResource: Int get() = R.layout.component_switch

    private lateinit var switch: Switch

    override fun onInitializeLayout(view: View) {
        switch = Switch(view.context).also { (view as ViewGroup).addView(it) }
        switch.setOnClickListener {
            // State is stored and the model marked busy before onClick runs, so the handler
            // already sees the new value.
            model.isToggled = switch.isChecked
            model.markBusy()
            model.onClick?.invoke(model)
        }
    }

    override fun onPopulateView() {
        switch.text = model.label
        switch.isChecked = model.isToggled
    }
}
