package com.syrino.android.features.welcomechecklist.components

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [WelcomeDetailModel]: the welcome checklist's detail panel. */
class WelcomeDetailComponent(model: WelcomeDetailModel) : BaseComponent<WelcomeDetailComponent, WelcomeDetailModel>(model) {
    override val layoutResource get() = R.layout.component_welcome_detail
}
