package com.syrino.android.features.web3.screens

import com.syrino.android.R
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.ui.fragments.MBFragment

/** Confirming, while joining a network, the plan bought from the chosen wallet. Shows its title. */
class ExternalWalletConfirmationFragment : MBFragment() {

    override val screenTitle get() = R.string.wallet_confirmation_title

    lateinit var viewModel: BaseBelroVoComponentFragmentModel
}
