/*
 * Component for an ExternalSplashModel. It is open, so subclasses can build on it.
 */
package com.syrino.android.features.onboarding.external.screens.start.splash.components

import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** Shows an [ExternalSplashModel]. */
open class ExternalSplashBaseComponent(model: ExternalSplashModel = ExternalSplashModel()) :
    BaseCompositeComponent<ExternalSplashBaseComponent, ExternalSplashModel>(model) {
    /**
     * Populating draws nothing from the model here.
     */
    override fun onPopulateView() {}
}
