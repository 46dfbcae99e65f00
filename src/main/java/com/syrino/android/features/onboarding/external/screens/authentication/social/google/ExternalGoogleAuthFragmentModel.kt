/*
 * Keeps one flag, starting false, that callers set and read while a Google authorization is still
 * awaited.
 */
package com.syrino.android.features.onboarding.external.screens.authentication.social.google

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Signing in with Google: [isAuthorizationPending] while Google has not answered. */
class ExternalGoogleAuthFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {
    /**
     * Private, so only setAuthorizationPending writes it.
     */
    private var pending = false
    val isAuthorizationPending get() = pending

    fun setAuthorizationPending(pending: Boolean) {
        this.pending = pending
    }
}
