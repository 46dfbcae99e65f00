package app.bootstrap

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.data.json.UserTokenData
import com.syrino.android.presenters.utils.SubscriptionHandler
import java.io.Serializable
import timber.log.Timber

private class UserTokenResolvedConsumer(
    private val userId: Long,
    private val userToken: String,
    private val handler: SubscriptionHandler,
    private val callback: (AppSessionResult) -> Unit
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val userSession = value as UserTokenData
        Timber.d("Resolved User Token from MUAT")

        // A stored token that matches the resolved one is reused, and the session is activated
        // without replacement.
        if (AppSession.hasUserToken(userId) && AppSession.getUserToken(userId) == userSession.tokenString) {
            Timber.d("User session identical to MUAT-resolved session. Switching to Session...")
            AppSession.activateSession(handler, userId, callback)
        } else if (AppSession.hasUserToken(userId)) {
            Timber.d("Terminating existing session...")

            // A different stored token is terminated first; the new token is mapped and activated
            // only when this callback runs after termination.
            val activationCallback = SessionActivationConsumer(
                userId,
                userSession,
                handler,
                callback
            )

            AppSession.terminateSession(handler, userId, true, activationCallback)
        } else {
            Timber.d("Injecting new session and activating...")
            // With no stored token, the resolved token is mapped before activation is requested.
            AppSession.mapUserToken(userId, userSession.tokenString)
            AppSession.activateSession(handler, userId, callback)
        }
    }
}

private class SessionTerminatedConsumer(
    private val userId: Long,
    private val userSession: UserTokenData,
    private val handler: SubscriptionHandler,
    private val callback: (AppSessionResult) -> Unit
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        // The termination result is ignored; the new token is mapped and activated whatever value
        // arrives.
        Timber.d("Injecting new session and activating...")
        AppSession.mapUserToken(userId, userSession.tokenString)
        AppSession.activateSession(handler, userId, callback)
    }
}

/**
 * Each public constructor fixes both the state and the type stored in userToken (String for 0,
 * UserTokenData for 1), so the cast in acceptThrows matches.
 */
class SessionActivationConsumer private constructor(
    private val state: Int,
    private val userId: Long,
    private val userToken: Serializable,
    private val handler: SubscriptionHandler,
    private val callback: (AppSessionResult) -> Unit
) : MNConsumer<Any>, Serializable {

    constructor(
        handler: SubscriptionHandler,
        userId: Long,
        userToken: String,
        callback: (AppSessionResult) -> Unit
    ) : this(
        state = 0,
        userId = userId,
        userToken = userToken,
        handler = handler,
        callback = callback
    )

    constructor(
        userId: Long,
        userSession: UserTokenData,
        handler: SubscriptionHandler,
        callback: (AppSessionResult) -> Unit
    ) : this(
        state = 1,
        userId = userId,
        userToken = userSession,
        handler = handler,
        callback = callback
    )

    override fun acceptThrows(value: Any) {
        when (state) {
            0 -> UserTokenResolvedConsumer(userId, userToken as String, handler, callback).acceptThrows(value)
            else -> SessionTerminatedConsumer(userId, userToken as UserTokenData, handler, callback).acceptThrows(value)
        }
    }
}
