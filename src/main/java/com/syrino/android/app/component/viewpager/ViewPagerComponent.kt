package com.syrino.android.app.component.viewpager

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The pages a pager shows, one at a time. */
class ViewPagerModel : BaseComponentModel<ViewPagerModel>()

/** Shows a [ViewPagerModel]. */
class ViewPagerComponent(model: ViewPagerModel) : BaseComponent<ViewPagerComponent, ViewPagerModel>(model) {
    override val layoutResource get() = R.layout.component_view_pager
}
