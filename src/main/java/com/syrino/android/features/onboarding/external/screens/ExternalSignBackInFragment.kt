package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragment

/** Asks a signed-out member to sign back in. */
class ExternalSignBackInFragment : BaseBelroVoComponentFragment<ExternalSignBackInFragmentModel>() {
    override fun onSetupViewModel() = ExternalSignBackInFragmentModel(this)
}
