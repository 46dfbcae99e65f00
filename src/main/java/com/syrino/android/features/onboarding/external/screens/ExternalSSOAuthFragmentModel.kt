package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Signs a visitor in through the network's single sign-on. */
class ExternalSSOAuthFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler)
