package com.syrino.android.app.managers

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.UserTokenData
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials
import com.syrino.android.presenters.utils.SubscriptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Once a membership is restored, the token it gave back signs the user in to the network being
 * joined: the credentials carry it as their mobile user access token, and the result of the
 * sign-in goes to onResult.
 */
class CredentialsRestoreAction(
    private val token: UserTokenData,
    private val handler: SubscriptionHandler,
    private val onResult: MNConsumer<Any?>,
    private val credentials: ExternalUserCredentials,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        credentials.mobileUserAccessToken = token.tokenString
        AppSession.intermediateSignIn(handler, credentials) { result -> MNCallback.safeInvoke(onResult, result) }
    }
}
