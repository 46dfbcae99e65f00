package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Tells a visitor that their payment went through. */
class ExternalPaymentSuccessFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler)
