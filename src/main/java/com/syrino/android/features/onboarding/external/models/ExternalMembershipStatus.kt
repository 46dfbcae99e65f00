package com.syrino.android.features.onboarding.external.models

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.external.models.constants.ExternalMembershipProblem
import com.syrino.android.features.onboarding.external.models.rest.response.ExternalMembershipStatusData
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * Where a visitor's request to join the network stands, and what keeps it from being approved.
 */
class ExternalMembershipStatus {
    var problem: ExternalMembershipProblem? = null

    /** The last status the server gave; null until [refreshMembershipStatus] succeeds. */
    var statusData: ExternalMembershipStatusData? = null

    /** Fetches the status again, keeps it, then runs [onSuccess]. */
    fun refreshMembershipStatus(handler: SubscriptionHandler, onSuccess: MNAction, onError: MNConsumer<in CommandError>) {
        NetworkPresenter.getMembershipStatus(handler, MNConsumer {
            statusData = it
            onSuccess.run()
        }, onError)
    }

    /** Asks for a membership through bundle [bundleId] on plan [planId] (with [inviteToken]) and keeps the status answered. */
    fun createMembershipStatus(handler: SubscriptionHandler?, bundleId: Long, planId: Long, inviteToken: String?,
                               onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) {
        NetworkPresenter.createMembershipStatus(handler, bundleId, planId, inviteToken, MNConsumer {
            statusData = it
            onSuccess?.run()
        }, onError)
    }

    /** The visitor joins through a bundle given free of charge. */
    fun isNonpaidBundle(): Boolean = statusData?.bundle?.isNonpaid() == true

    fun isFirstPlanTokenGated(): Boolean = statusData?.bundle?.plans?.firstOrNull()?.isTokenGated == true

    fun isFirstPlanFree(): Boolean = statusData?.bundle?.plans?.firstOrNull()?.let { it.priceCents == 0L && !it.isTokenGated } == true

    fun clear() {
        problem = null
        statusData = null
    }
}
