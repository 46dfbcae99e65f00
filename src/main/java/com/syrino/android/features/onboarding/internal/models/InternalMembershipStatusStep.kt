package com.syrino.android.features.onboarding.internal.models

import com.syrino.android.app.callbacks.MNAction

/** A step left before the member is in the bundle (pay, answer questions...): [execute] starts it. */
class InternalMembershipStatusStep(val action: MNAction) {
    fun execute() = action.run()
}
