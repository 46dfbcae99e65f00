package com.syrino.android.features.onboarding.internal.screens

import com.syrino.android.features.onboarding.internal.models.BaseInternalOnboardingFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** The internal onboarding screen that cancels the membership's payment in progress. */
class InternalCancelProgressFragmentModel(handler: SubscriptionHandler) : BaseInternalOnboardingFragmentModel(handler)
