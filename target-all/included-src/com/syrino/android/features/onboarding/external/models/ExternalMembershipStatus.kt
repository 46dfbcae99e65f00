package com.syrino.android.features.onboarding.external.models

import com.syrino.android.features.onboarding.external.models.constants.ExternalMembershipProblem

/**
 * Where a visitor's request to join the network stands, and what keeps it from being approved.
 */
class ExternalMembershipStatus {
    var problem: ExternalMembershipProblem? = null

    fun clear() {
        problem = null
    }
}
