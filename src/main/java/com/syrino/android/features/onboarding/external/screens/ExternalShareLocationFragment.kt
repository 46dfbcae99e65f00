package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragment

/** Asks a visitor to share their location with the network. */
class ExternalShareLocationFragment : BaseBelroVoComponentFragment<ExternalShareLocationFragmentModel>() {
    override fun onSetupViewModel() = ExternalShareLocationFragmentModel(this)
}
