package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Asks a visitor whether to send the list of networks they belong to. */
class ExternalNetworkListPromptFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler)
