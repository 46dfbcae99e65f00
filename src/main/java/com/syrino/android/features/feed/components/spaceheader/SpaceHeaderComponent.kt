package com.syrino.android.features.feed.components.spaceheader

import app.actions.SpaceHeaderFactory
import com.syrino.android.R
import com.syrino.android.databinding.ComponentSpaceHeaderBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The header on top of a space's feed: a banner as wide as the screen (less the side spacing), in
 * the banner's aspect ratio.
 */
class SpaceHeaderComponent(model: SpaceHeaderModel) : BaseComponent<SpaceHeaderComponent, SpaceHeaderModel>(model) {

    override val layoutResource: Int get() = R.layout.component_space_header

    val binding: ComponentSpaceHeaderBinding get() = SpaceHeaderFactory(this, 0)() as ComponentSpaceHeaderBinding

    /** The banner's height in pixels. */
    val bannerHeight: Int get() = SpaceHeaderFactory(this, 1)() as Int

    override fun onRenderLayout() {
        binding.root.minimumHeight = bannerHeight
    }
}
