package com.syrino.android.features.onboarding.internal.screens.user.membershipstatus

import com.syrino.android.features.onboarding.internal.models.BaseInternalOnboardingFragmentModel
import com.syrino.android.features.onboarding.internal.models.constants.InternalMembershipProblem
import com.syrino.android.presenters.utils.SubscriptionHandler

/** The screen telling a member where their joining of a paid bundle stands: the [problem] that keeps it from being complete. */
class InternalMembershipStatusFragmentModel(handler: SubscriptionHandler) : BaseInternalOnboardingFragmentModel(handler) {
    var problem: InternalMembershipProblem? = null
        private set

    fun handleMembershipProblem(problem: InternalMembershipProblem) {
        this.problem = problem
    }
}
