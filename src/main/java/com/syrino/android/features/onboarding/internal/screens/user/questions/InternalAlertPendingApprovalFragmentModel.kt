/*
 * Holds the pending-approval alert's state: a header naming the bundle being joined, and two
 * buttons whose clicks go to OnboardingButtonConsumer with this model and an index.
 */
package com.syrino.android.features.onboarding.internal.screens.user.questions

import app.ui.dispatch2.OnboardingButtonConsumer
import com.syrino.android.R
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingHeaderModel
import com.syrino.android.features.onboarding.internal.models.BaseInternalOnboardingFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * Tells a member that a host still has to approve their request to join the bundle: continue goes
 * on with onboarding, cancel aborts it.
 */
class InternalAlertPendingApprovalFragmentModel(handler: SubscriptionHandler) : BaseInternalOnboardingFragmentModel(handler) {

    /**
     * Set once, when the model is built: it takes the bundle name from the shared payment info at
     * that moment, and with no view context the subtitle is empty.
     */
    override val headerModel = InternalOnboardingHeaderModel(
        subTitle = handler.viewContext?.getString(R.string.pending_host_approval_title, InternalOnboarding.paymentInfo.bundle.name).orEmpty()
    )

    /**
     * Its click reaches OnboardingButtonConsumer with index 0.
     */
    val continueButton: ButtonModel = ButtonModel(MNString.fromStringRes(R.string.onboarding_continue)).setOnClickHandler(OnboardingButtonConsumer(this, 0))

    /**
     * Its click reaches OnboardingButtonConsumer with index 1.
     */
    val cancelButton: ButtonModel = ButtonModel(MNString.fromStringRes(R.string.cancel)).setOnClickHandler(OnboardingButtonConsumer(this, 1))
}
