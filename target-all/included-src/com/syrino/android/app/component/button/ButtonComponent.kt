package com.syrino.android.app.component.button

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.syrino.android.R
import com.syrino.android.extensions.visible
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * Shows a [ButtonModel]: while busy a spinner replaces the label and taps are ignored; a disabled
 * button is greyed out.
 */
class ButtonComponent(model: ButtonModel) : BaseComponent<ButtonComponent, ButtonModel>(model) {

    override val layoutResource: Int get() = R.layout.component_button

    private val button: Button get() = rootView.findViewById(R.id.button)
    private val spinner: ProgressBar get() = rootView.findViewById(R.id.spinner)

    override fun onInitializeLayout(view: View) {
        attachViewClickListener(button)
    }

    override fun onRenderLayout() {
        button.isEnabled = model.isEnabled && !model.isBusy
    }

    override fun onPopulateView() {
        button.text = if (model.isBusy) "" else model.text.get(this)
    }

    override fun onShowSpinner(busy: Boolean) {
        super.onShowSpinner(busy)
        spinner.visible(busy)
        button.isEnabled = model.isEnabled && !busy
    }
}
