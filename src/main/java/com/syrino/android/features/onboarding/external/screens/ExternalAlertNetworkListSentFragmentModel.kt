package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Tells a visitor that their list of networks was sent; onboarding then goes on. */
class ExternalAlertNetworkListSentFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler)
