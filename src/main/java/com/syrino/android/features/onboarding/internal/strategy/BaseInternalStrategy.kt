package com.syrino.android.features.onboarding.internal.strategy

import com.syrino.android.features.onboarding.internal.models.InternalOnboardingNavigator
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy

/** One running flow of internal onboarding: forward ends it (and what runs over it), back leaves it. */
open class BaseInternalStrategy(val type: InternalOnboardingStrategy, protected val navigator: InternalOnboardingNavigator) {
    open fun goForward() = navigator.finishStrategy(this)

    open fun goBack() = navigator.popCurrentStrategy()
}
