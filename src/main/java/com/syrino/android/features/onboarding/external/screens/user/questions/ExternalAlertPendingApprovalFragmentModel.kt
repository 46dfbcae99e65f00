package com.syrino.android.features.onboarding.external.screens.user.questions

import app.actions3.OnboardingClickHandler
import com.syrino.android.R
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * Tells a visitor that the network's hosts still have to approve their request to join: continue
 * goes on, account manages their account.
 */
class ExternalAlertPendingApprovalFragmentModel(handler: SubscriptionHandler) :
    BaseBelroVoComponentFragmentModel(handler) {

    val buttons = listOf(R.string.onboarding_continue, R.string.onboarding_settings_account_title).mapIndexed { type, label ->
        ButtonModel(MNString.fromStringRes(label)).setOnClickHandler(OnboardingClickHandler(this, type))
    }
}
