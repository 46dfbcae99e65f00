package com.syrino.android.features.onboarding.external.component

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The footer of an external onboarding screen, with its "next" button. The button is busy (shows
 * a spinner and takes no taps) while the step it started runs.
 */
class BelroVoFooterModel : BaseComponentModel<BelroVoFooterModel>() {
    var nextButtonEnabled = true

    var isNextButtonBusy: Boolean = false
        private set

    fun markNextButtonBusy() {
        isNextButtonBusy = true
    }

    fun markNextButtonIdle() {
        isNextButtonBusy = false
    }
}
