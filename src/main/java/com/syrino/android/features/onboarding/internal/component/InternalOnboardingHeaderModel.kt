package com.syrino.android.features.onboarding.internal.component

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The titles over an internal onboarding screen: a small super title, the subtitle and a secondary title. */
class InternalOnboardingHeaderModel @JvmOverloads constructor(
    var superTitle: CharSequence = "",
    var subTitle: CharSequence = "",
    var secondaryTitle: CharSequence = "",
) : BaseComponentModel<InternalOnboardingHeaderModel>() {
    /** The secondary title as "[numerator]/[denominator]" (question 2 of 5: "2/5"). */
    fun formatSecondaryTitleAsFraction(numerator: Int, denominator: Int) {
        secondaryTitle = "$numerator/$denominator"
    }
}
