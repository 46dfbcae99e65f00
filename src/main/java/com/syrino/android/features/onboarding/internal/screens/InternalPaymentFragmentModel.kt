package com.syrino.android.features.onboarding.internal.screens

import com.syrino.android.features.onboarding.internal.models.BaseInternalOnboardingFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** The internal onboarding screen where the member pays for the plan chosen. */
class InternalPaymentFragmentModel(handler: SubscriptionHandler) : BaseInternalOnboardingFragmentModel(handler)
