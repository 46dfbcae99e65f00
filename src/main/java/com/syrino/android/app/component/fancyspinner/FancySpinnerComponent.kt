package com.syrino.android.app.component.fancyspinner

import android.widget.ProgressBar
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [FancySpinnerModel]: it spins until the model turns to checked. */
class FancySpinnerComponent(model: FancySpinnerModel) : BaseComponent<FancySpinnerComponent, FancySpinnerModel>(model) {

    override val layoutResource: Int get() = R.layout.component_fancy_spinner

    override fun onPopulateView() {
        (rootView as ProgressBar).isIndeterminate = model.state == FancySpinnerState.SPINNING
    }
}
