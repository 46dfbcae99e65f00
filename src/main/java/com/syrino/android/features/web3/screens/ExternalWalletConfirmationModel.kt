package com.syrino.android.features.web3.screens

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Confirming the wallet a visitor connected during onboarding. */
class ExternalWalletConfirmationModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler)
