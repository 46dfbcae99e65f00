package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Offers a visitor without a paid plan the network's plans to buy. */
class ExternalNonpaidPlanBuyFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler)
