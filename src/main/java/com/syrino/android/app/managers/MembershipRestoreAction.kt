package com.syrino.android.app.managers

import app.handlers.PopupCompletionCallback
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.UserTokenData
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Restores a left membership of the current network with the token that was given for it: the
 * membership is made active again under that token, then onRestored gets the token and the user;
 * a failure goes to onError.
 */
class MembershipRestoreAction(
    private val token: UserTokenData,
    private val onRestored: PopupCompletionCallback,
    private val onError: MNConsumer<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        NetworkPresenter.restoreNetworkMembership(null, token.tokenString,
            { user -> MNCallback.safeInvoke(onRestored, token.tokenString, user) },
            { error -> MNCallback.safeInvoke(onError, error) })
    }
}
