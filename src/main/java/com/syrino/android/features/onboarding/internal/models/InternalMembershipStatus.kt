package com.syrino.android.features.onboarding.internal.models

import app.dispatch2.ActionSwitch
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.onboarding.internal.models.constants.InternalMembershipProblem
import com.syrino.android.presenters.utils.SubscriptionHandler
import diagnosis.OnboardingDiagnoseArgs

/** What keeps the member's joining of a paid bundle from being complete. */
class InternalMembershipStatus {
    var problem: InternalMembershipProblem? = null

    /**
     * Works out where the joining stands and goes on from there. This build keeps no saved
     * progress on the server, so every diagnosis starts a new session: onboarding shows and its
     * gates begin (ActionSwitch 25).
     */
    @Suppress("UNUSED_PARAMETER")
    fun diagnose(handler: SubscriptionHandler, args: OnboardingDiagnoseArgs, onError: MNConsumer<in CommandError>) {
        problem = InternalMembershipProblem.STARTING_NEW_INTERNAL_ONBOARDING_SESSION
        ActionSwitch(25).run()
    }

    fun clear() {
        problem = null
    }
}
