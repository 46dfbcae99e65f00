package com.syrino.android.features.onboarding.external

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.ErrorCode
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials

/**
 * Signing in with a Google account. This build has no Google sign-in service, so every sign-in
 * ends as cancelled by the person, and the flow that asked for it stays where it was.
 */
object ExternalGoogleSignInHandler {
    fun startSignIn(onSuccess: (ExternalUserCredentials) -> Unit, onError: MNConsumer<CommandError>?) {
        MNCallback.safeInvoke(onError, CommandError("Google sign-in was cancelled", errorCode = ErrorCode.CANCELED_OPERATION))
    }
}
