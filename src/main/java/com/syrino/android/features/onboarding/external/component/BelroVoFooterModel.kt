package com.syrino.android.features.onboarding.external.component

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The footer of an external onboarding screen, with its "next" button. The button is busy (shows
 * a spinner and takes no taps) while the step it started runs.
 */
class BelroVoFooterModel : BaseComponentModel<BelroVoFooterModel>() {
    var nextButtonEnabled = true

    @JvmName("enableNextButton")
    fun setNextButtonEnabled(enabled: Boolean) {
        nextButtonEnabled = enabled
    }

    var isNextButtonBusy: Boolean = false
        private set

    fun markNextButtonBusy() {
        isNextButtonBusy = true
    }

    fun markNextButtonIdle() {
        isNextButtonBusy = false
    }

    /** The next button's label: "Next", or "Skip" when the step may be left undone. */
    var nextButtonText: MNString = MNString.fromStringRes(R.string.next)
        private set

    fun setNextButtonAsNext() {
        nextButtonText = MNString.fromStringRes(R.string.next)
    }

    fun setNextButtonAsSkip() {
        nextButtonText = MNString.fromStringRes(R.string.skip)
    }
}
