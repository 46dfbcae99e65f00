package com.syrino.android.features.onboarding.internal.component

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The footer of an internal onboarding screen; its "next" button is busy while its step runs. */
class InternalOnboardingFooterModel : BaseComponentModel<InternalOnboardingFooterModel>() {
    var isNextButtonBusy: Boolean = false
        private set

    fun markNextButtonIdle() {
        isNextButtonBusy = false
        markDirty()
    }

    fun markNextButtonBusy() {
        isNextButtonBusy = true
        markDirty()
    }
}
