package com.syrino.android.features.onboarding.internal.models

import app.dispatch2.ActionSwitch
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.internal.models.constants.InternalMembershipProblem
import com.syrino.android.presenters.utils.SubscriptionHandler
import diagnosis.OnboardingDiagnoseArgs
import com.syrino.android.features.onboarding.internal.models.rest.response.InternalMembershipStatusData

/** What keeps the member's joining of a paid bundle from being complete. */
class InternalMembershipStatus {
    var membershipProblem: InternalMembershipProblem? = null

    var statusData = InternalMembershipStatusData()

    fun setProblem(problem: InternalMembershipProblem) {
        membershipProblem = problem
    }

    /**
     * Works out where the joining stands and goes on from there. This build keeps no saved
     * progress on the server, so every diagnosis starts a new session: onboarding shows and its
     * gates begin (ActionSwitch 25).
     */
    @Suppress("UNUSED_PARAMETER")
    fun diagnose(handler: SubscriptionHandler, args: OnboardingDiagnoseArgs, onError: MNConsumer<in CommandError>) {
        membershipProblem = InternalMembershipProblem.STARTING_NEW_INTERNAL_ONBOARDING_SESSION
        ActionSwitch(25).run()
    }

    /**
     * Asks the server again where the joining of plan [planId] stands: a plan of the member's
     * bundle waits for payment, any other is no longer to be had. The problem goes to [onProblem].
     */
    fun refreshMembershipStatus(handler: SubscriptionHandler, planId: Long, onProblem: MNConsumer<in InternalMembershipProblem>,
                                onError: MNConsumer<in CommandError>) {
        NetworkPresenter.getMembershipStatus(handler, MNConsumer { data ->
            val found = data.bundle.plans.any { it.id == planId }
            val current = if (found) InternalMembershipProblem.PAID_GATELESS_PENDING_PAYMENT else InternalMembershipProblem.PAID_BUNDLE_UNAVAILABLE
            membershipProblem = current
            onProblem.accept(current)
        }, onError)
    }

    /** Drops the member's joining of bundle [bundleId] that is under way; then [onCancelled] runs. */
    fun cancelProgress(handler: SubscriptionHandler, bundleId: Long, onCancelled: MNAction, onError: MNConsumer<in CommandError>) =
        NetworkPresenter.request<Unit>(handler, "DELETE", "bundles/$bundleId/membership_status", null, null,
            onSuccess = { onCancelled.run() }, onError = onError)

    fun clear() {
        membershipProblem = null
        statusData = InternalMembershipStatusData()
    }
}
