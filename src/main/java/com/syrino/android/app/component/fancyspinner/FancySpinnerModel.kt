package com.syrino.android.app.component.fancyspinner

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A spinner that turns into a check mark once its work is done ([transition]); the change hands
 * the model to [onStateChanged], which goes on with the flow.
 */
class FancySpinnerModel : BaseComponentModel<FancySpinnerModel>() {

    var state = FancySpinnerState.SPINNING
        private set

    var onStateChanged: MNConsumer<in FancySpinnerModel>? = null

    /** Spinning turns to checked; a checked spinner stays as it is. */
    fun transition() {
        if (state == FancySpinnerState.CHECKED) return
        state = FancySpinnerState.CHECKED
        markDirty()
        onStateChanged?.accept(this)
    }
}
