/*
 * Pairs a model with no fields of its own with a component that only inflates
 * component_cancel_progress.
 */
package com.syrino.android.features.onboarding.internal.component

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** Onboarding progress that can be cancelled. */
class CancelProgressModel : BaseComponentModel<CancelProgressModel>()

/** Shows a [CancelProgressModel]. */
class CancelProgressComponent(model: CancelProgressModel) : BaseComponent<CancelProgressComponent, CancelProgressModel>(model) {
    /**
     * Only the layout is supplied; there is no populate code.
     */
    override val layoutResource get() = R.layout.component_cancel_progress
}
