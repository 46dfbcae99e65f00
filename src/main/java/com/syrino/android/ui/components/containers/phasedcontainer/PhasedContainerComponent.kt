package com.syrino.android.ui.components.containers.phasedcontainer

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A container whose content changes with the phase its work is in. */
class PhasedContainerModel : BaseComponentModel<PhasedContainerModel>()

class PhasedContainerComponent(model: PhasedContainerModel) : BaseComponent<PhasedContainerComponent, PhasedContainerModel>(model) {
    override val layoutResource get() = R.layout.component_container
}
