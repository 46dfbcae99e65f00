package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragment

/** Asks a visitor whether to send the list of networks they belong to. */
class ExternalNetworkListPromptFragment : BaseBelroVoComponentFragment<ExternalNetworkListPromptFragmentModel>() {
    override fun onSetupViewModel() = ExternalNetworkListPromptFragmentModel(this)
}
