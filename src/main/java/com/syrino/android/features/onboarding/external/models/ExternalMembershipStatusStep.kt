package com.syrino.android.features.onboarding.external.models

import com.syrino.android.app.callbacks.MNAction

/** A step left before the visitor is in (pay, answer questions...): [execute] starts it. */
class ExternalMembershipStatusStep(val action: MNAction) {
    fun execute() = action.run()
}
