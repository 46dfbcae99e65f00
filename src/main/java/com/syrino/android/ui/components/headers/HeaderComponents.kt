package com.syrino.android.ui.components.headers

import android.view.View
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A screen's header with an avatar. */
class AvatarHeaderModel : BaseComponentModel<AvatarHeaderModel>()

class AvatarHeaderComponent(model: AvatarHeaderModel) : BaseComponent<AvatarHeaderComponent, AvatarHeaderModel>(model) {
    override val layoutResource get() = R.layout.component_avatar_header

    override fun onInitializeLayout(view: View) {}

    override fun onPopulateView() {}

    override fun onRenderLayout() {}
}

/** A screen's header whose title follows what the screen shows. */
class DynamicTitleHeaderModel : BaseComponentModel<DynamicTitleHeaderModel>()

class DynamicTitleHeaderComponent(model: DynamicTitleHeaderModel) : BaseComponent<DynamicTitleHeaderComponent, DynamicTitleHeaderModel>(model) {
    override val layoutResource get() = R.layout.component_dynamic_title_header

    override fun onInitializeLayout(view: View) {}

    override fun onPopulateView() {}

    override fun onRenderLayout() {}
}
