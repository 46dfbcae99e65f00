package com.syrino.android.features.calnorex.components

import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** The calno-rex list's header: its components one under the other. */
class CalnoRexComposite(model: ContainerModel = ContainerModel()) : BaseCompositeComponent<CalnoRexComposite, ContainerModel>(model) {
    override fun onPopulateView() {}
}
