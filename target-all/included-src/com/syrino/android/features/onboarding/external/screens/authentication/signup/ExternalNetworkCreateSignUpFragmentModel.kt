package com.syrino.android.features.onboarding.external.screens.authentication.signup

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** The sign-up screen of a visitor creating a new network. */
class ExternalNetworkCreateSignUpFragmentModel(handler: SubscriptionHandler) :
    BaseBelroVoComponentFragmentModel(handler)
