/*
 * Keeps one flag that callers set and read to tell whether a Facebook authorization is still
 * awaited; it starts false.
 */
package com.syrino.android.features.onboarding.external.screens.authentication.social.facebook

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Signing in with Facebook: [isAuthorizationPending] while Facebook has not answered. */
class ExternalFacebookAuthFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {
    /**
     * Private, so only setAuthorizationPending can change it.
     */
    private var pending = false
    val isAuthorizationPending get() = pending

    fun setAuthorizationPending(pending: Boolean) {
        this.pending = pending
    }
}
