package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/**
 * A plain host of child components, shown one under the other (children added later too).
 */
class ChildrenHostComponent(model: ChildrenHostModel = ChildrenHostModel()) :
    BaseCompositeComponent<ChildrenHostComponent, ChildrenHostComponent.ChildrenHostModel>(model)
{
    override fun onPopulateView() {}

    class ChildrenHostModel : BaseComponentModel<ChildrenHostModel>()
}
