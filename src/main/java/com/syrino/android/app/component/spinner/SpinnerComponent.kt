/*
 * Pairs a spinner model with no state of its own and a component that only names the spinner
 * layout to inflate.
 */
package com.syrino.android.app.component.spinner

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A spinner shown while something loads. */
class SpinnerModel : BaseComponentModel<SpinnerModel>()

/** Shows a [SpinnerModel]. */
class SpinnerComponent(model: SpinnerModel) : BaseComponent<SpinnerComponent, SpinnerModel>(model) {
    override val layoutResource get() = R.layout.component_spinner
}
