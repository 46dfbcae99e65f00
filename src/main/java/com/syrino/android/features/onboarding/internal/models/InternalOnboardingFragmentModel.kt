package com.syrino.android.features.onboarding.internal.models

import com.syrino.android.app.analytics.ViewScreenAnalyticsEventModel
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterModel
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingHeaderModel

/** What an internal onboarding screen shows around its body, and the screen view it logs. */
interface InternalOnboardingFragmentModel {
    val headerModel: InternalOnboardingHeaderModel?
    val footerModel: InternalOnboardingFooterModel?
    val viewScreenAnalyticsEventModel: ViewScreenAnalyticsEventModel?
}
