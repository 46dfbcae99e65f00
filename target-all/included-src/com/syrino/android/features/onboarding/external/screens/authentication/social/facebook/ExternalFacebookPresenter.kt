package com.syrino.android.features.onboarding.external.screens.authentication.social.facebook

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.ErrorCode
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials
import io.reactivex.Observable

/**
 * Signing in with a Facebook account. This build has no Facebook sign-in service, so the sign-in
 * ends as cancelled by the person.
 */
object ExternalFacebookPresenter {
    fun authenticate(): Observable<ExternalUserCredentials> =
        Observable.error(CommandError("Facebook sign-in was cancelled", errorCode = ErrorCode.CANCELED_OPERATION))
}
