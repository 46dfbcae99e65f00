/*
 * Keeps one flag that callers set and read to tell whether a LinkedIn authorization is still
 * awaited; it starts false.
 */
package com.syrino.android.features.onboarding.external.screens.authentication.social.linkedin

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Signing in with LinkedIn: [isAuthorizationPending] while LinkedIn has not answered. */
class ExternalLinkedInAuthFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {
    /**
     * Private, so only setAuthorizationPending can change it.
     */
    private var pending = false
    val isAuthorizationPending get() = pending

    fun setAuthorizationPending(pending: Boolean) {
        this.pending = pending
    }
}
