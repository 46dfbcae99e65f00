package com.syrino.android.features.onboarding.external.screens.start.splash.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The external onboarding's splash: [isFadeEnded] once its carousel's loading fade is over. */
class ExternalSplashModel : BaseComponentModel<ExternalSplashModel>() {
    var isFadeEnded = false

    fun markFadeEnded() {
        isFadeEnded = true
        markDirty()
    }
}
