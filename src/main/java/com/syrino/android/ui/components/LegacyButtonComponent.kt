package com.syrino.android.ui.components

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.syrino.android.R
import com.syrino.android.data.constants.LegacyButtonStyle
import com.syrino.android.extensions.visible
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * Shows a [LegacyButtonModel]. A button of the DISABLED style, a disabled one and a busy one take
 * no taps; a busy one shows a spinner in place of its label.
 */
open class LegacyButtonComponent(model: LegacyButtonModel) : BaseComponent<LegacyButtonComponent, LegacyButtonModel>(model) {

    override val layoutResource: Int get() = R.layout.component_button

    private val button: Button get() = rootView.findViewById(R.id.button)
    private val spinner: ProgressBar get() = rootView.findViewById(R.id.spinner)

    override fun onInitializeLayout(view: View) {
        attachViewClickListener(button)
    }

    override fun onRenderLayout() {
        button.isEnabled = isTappable(model.isBusy)
    }

    override fun onPopulateView() {
        button.text = if (model.isBusy) "" else model.text
    }

    override fun onShowSpinner(busy: Boolean) {
        super.onShowSpinner(busy)
        spinner.visible(busy)
        button.isEnabled = isTappable(busy)
    }

    private fun isTappable(busy: Boolean) =
        model.isEnabled && !busy && model.style != LegacyButtonStyle.DISABLED
}
