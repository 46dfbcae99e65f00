package com.syrino.android.features.carousel.components

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** A sideways carousel of discovery cards. */
class DiscoveryCardCarouselComposite(model: Model = Model()) :
    BaseCompositeComponent<DiscoveryCardCarouselComposite, DiscoveryCardCarouselComposite.Model>(model) {

    override fun onPopulateView() {}

    class Model : BaseComponentModel<Model>() {
        /** Told whether the screen around the carousel may take its touches (false while a card is swiped). */
        var onInterceptTouch: MNConsumer<Boolean>? = null

        fun signalOnInterceptTouch(intercept: Boolean) = onInterceptTouch?.accept(intercept)
    }
}
