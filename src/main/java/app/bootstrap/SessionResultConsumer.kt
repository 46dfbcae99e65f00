/*
 * Adapts raw callback values from config, session, sign-up and data requests into what a waiting
 * callback expects. SessionResultConsumer holds an integer state and a callback. On each value it
 * builds the private handler chosen by that state and runs it. Each handler casts the value to its
 * expected type, so a wrong type throws ClassCastException. Many handlers also update shared
 * AppSession state, such as the current user, network or session state, before invoking the
 * callback. What the callback receives depends on the state: a raw CommandError, an
 * AppSessionResult, a Boolean, an MNOptional or a list.
 */
package app.bootstrap

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNOptional
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.AppSessionState
import com.syrino.android.data.json.AppConfigData
import com.syrino.android.data.json.CommunityCreationData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.User
import com.syrino.android.features.live.data.LiveAttendeeData
import com.syrino.android.features.live.data.LiveSpaceData
import com.syrino.android.legacy.BroadcastUtil
import java.io.Serializable
import timber.log.Timber

/**
 * Passes the raw CommandError through unchanged rather than wrapping it in an AppSessionResult.
 */
private class NetworkListEmailFailureConsumer(
    private val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val error = value as CommandError
        Timber.e("Failed to request network list email: " + error.message)
        MNCallback.safeInvoke(callback, error)
    }
}

/**
 * Hands the fetched config and the callback to AppConfig, which decides what the callback
 * receives.
 */
private class ConfigResolvedConsumer(
    private val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val appConfig = value as AppConfigData
        AppConfig.onConfigFetched(callback, appConfig)
    }
}

/**
 * Leaves failure handling and any callback call to AppConfig.onConfigFetchFailed.
 */
private class ConfigFetchFailureConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val warning = value as CommandError
        AppConfig.onConfigFetchFailed(callback, warning)
    }
}

/**
 * Order matters here: currentNetwork and currentUser are set first because the log lines read
 * them. The session is finalized with the user's new token before the state becomes READY, and
 * only then is the callback told of success.
 */
private class NetworkCreatedConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val response = value as CommunityCreationData
        AppSession.currentNetwork = Network.from(response.community)
        AppSession.currentUser = User.from(response.user)

        Timber.d("New Network Created: " + AppSession.currentNetwork.name + " (" + AppSession.currentNetwork.id + ")")
        Timber.d("New Network Host: " + AppSession.currentUser.email + " (" + AppSession.currentUser.id + ")")

        AppSession.finalizeNewSession(response.user.newUserToken)
        AppSession.changeState(AppSessionState.READY)
        MNCallback.safeInvoke(callback, AppSessionResult.success())
    }
}

/**
 * Wraps the error as a general failure; session state is left unchanged.
 */
private class NetworkCreateFailureConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val warning = value as CommandError
        Timber.w("Failed to create new network: " + warning.message)
        MNCallback.safeInvoke(callback, AppSessionResult.generalFailure(warning))
    }
}

/**
 * Forwards the raw CommandError, not an AppSessionResult.
 */
private class MembershipRestoreFailureConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val warning = value as CommandError

        Timber.e("Failed to restore user network membership: " + warning.message)
        MNCallback.safeInvoke(callback, warning)
    }
}

/**
 * Replaces AppSession.currentUser with the synced data before reporting success.
 */
private class UserSyncConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val user = value as UserData
        Timber.d("Successfully Synchronized User")

        AppSession.currentUser = User.from(user)
        MNCallback.safeInvoke(callback, AppSessionResult.success())
    }
}

/**
 * Only logs and wraps the error; currentUser is left as it was.
 */
private class UserSyncFailureConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val error = value as CommandError

        Timber.e("Failed to synchronize the user: " + error.message)
        MNCallback.safeInvoke(callback, AppSessionResult.generalFailure(error))
    }
}

/**
 * The code checked below comes from AppSessionResult.networkFetchFailure, not from the logged HTTP
 * status. Example: code 200 with a user token gives NO_USER_TOKEN, without one APP_TOKEN_FAILURE;
 * 300 gives NO_PRIMARY_NETWORK; 500 gives PENDING_REFRESH.
 */
private class NetworkFetchFailureConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val warning = value as CommandError

        Timber.d("Network Fetch Failure! HTTP " + warning.status)
        val error = AppSessionResult.networkFetchFailure(warning)

        // 200: authorization failure, 300: network not found, anything else is non-fatal
        when (error.errorCode) {
            200 -> {
                if (AppSession.hasUserToken) {
                    Timber.w("User Token Authorization Failure!")
                    AppSession.changeState(AppSessionState.NO_USER_TOKEN)
                } else {
                    Timber.w("Application Token Authorization Failure!")
                    AppSession.changeState(AppSessionState.APP_TOKEN_FAILURE)
                }
            }
            300 -> {
                Timber.e("Target Network Not Found!")
                AppSession.changeState(AppSessionState.NO_PRIMARY_NETWORK)
            }
            else -> {
                Timber.w("Network Fetch Non-Fatal Problem. Marked for Pending Refresh...")
                AppSession.changeState(AppSessionState.PENDING_REFRESH)
            }
        }

        // The callback runs after the state change and receives the same AppSessionResult in every
        // branch.
        MNCallback.safeInvoke(callback, error)
    }
}

/**
 * Reports through signUpFailure with true, whereas SignUpFailureConsumer passes false for the same
 * kind of error.
 */
private class TokenCreationFailureConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val warning = value as CommandError

        Timber.w("Failed to create a user token from the token credentials!")
        MNCallback.safeInvoke(callback, AppSessionResult.signUpFailure(warning, true))
    }
}

/**
 * Wraps the error as a general failure without touching session state.
 */
private class AccountTerminationFailureConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val warning = value as CommandError

        Timber.w("Failed to terminate user account: " + warning.message)
        MNCallback.safeInvoke(callback, AppSessionResult.generalFailure(warning))
    }
}

/**
 * Stores the network through setIntermediateNetwork rather than assigning currentNetwork.
 */
private class NetworkFetchedConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val data = value as NetworkData

        Timber.d("Successfully Fetched Network: " + data.name)
        AppSession.setIntermediateNetwork(Network.from(data))
        MNCallback.safeInvoke(callback, AppSessionResult.success())
    }
}

/**
 * Wraps the error as a general failure for the fetch-by-ID path.
 */
private class NetworkFetchByIdFailureConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val error = value as CommandError

        Timber.e("Failed to fetch the network data from the provided network ID: " + error.message)
        MNCallback.safeInvoke(callback, AppSessionResult.generalFailure(error))
    }
}

/**
 * Calls callback.accept directly instead of MNCallback.safeInvoke, like the optional, list and
 * checklist handlers below.
 */
private class GeneralFailureConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val error = value as CommandError
        callback.accept(AppSessionResult.generalFailure(error))
    }
}

/**
 * On success the incoming result is replaced by a fresh success after moving to READY. On failure
 * the state is set to 999 and the original result is forwarded.
 */
private class SignUpNetworkRefreshConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val result = value as AppSessionResult

        if (result.isSuccess) {
            Timber.d("Successfully refreshed network.")
            AppSession.changeState(AppSessionState.READY)
            MNCallback.safeInvoke(callback, AppSessionResult.success())
        } else {
            Timber.e("Could not refresh the network data after sign up!")
            AppSession.changeState(999)
            MNCallback.safeInvoke(callback, result)
        }
    }
}

/**
 * Forwards the raw CommandError from a user refresh that followed a membership restore.
 */
private class MembershipRestoreRefreshFailureConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val warning = value as CommandError
        Timber.e("Failed to refresh user after membership restore: " + warning.message)
        MNCallback.safeInvoke(callback, warning)
    }
}

/**
 * READY is set only on success. The callback runs for both outcomes, and the network refresh
 * broadcast is sent after it in either case.
 */
private class UserRefreshResultConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val result = value as AppSessionResult

        if (result.isSuccess) {
            AppSession.changeState(AppSessionState.READY)
        }

        MNCallback.safeInvoke(callback, result)
        BroadcastUtil.sendLocalBroadcast("event:data:network_refresh")
    }
}

/**
 * Uses signUpFailure with false, unlike TokenCreationFailureConsumer.
 */
private class SignUpFailureConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val warning = value as CommandError
        Timber.w("Failed to register new user account!")
        MNCallback.safeInvoke(callback, AppSessionResult.signUpFailure(warning, false))
    }
}

/**
 * On success the session is finalized with whatever token AppSession holds at this moment. The
 * result is forwarded unchanged either way.
 */
private class SignUpResultConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val result = value as AppSessionResult

        if (result.isSuccess) {
            AppSession.finalizeNewSession(AppSession.userToken)
        }

        MNCallback.safeInvoke(callback, result)
    }
}

/**
 * Same logic as SignUpNetworkRefreshConsumer; only the failure log message differs.
 */
private class SignInNetworkRefreshConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val result = value as AppSessionResult

        if (result.isSuccess) {
            Timber.d("Successfully refreshed network.")
            AppSession.changeState(AppSessionState.READY)
            MNCallback.safeInvoke(callback, AppSessionResult.success())
        } else {
            Timber.e("Could not refresh the network data after sign in!")
            AppSession.changeState(999)
            MNCallback.safeInvoke(callback, result)
        }
    }
}

/**
 * The cast only checks that the value is an MNOptional; its contents pass through unchecked.
 */
private class OptionalResultConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        callback.accept(value as MNOptional<*>)
    }
}

/**
 * Ignores the incoming value and always delivers an MNOptional built with null.
 */
private class EmptyOptionalConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        callback.accept(MNOptional<Any>(null))
    }
}

/**
 * The callback receives false instead of the error, so callers only learn that the fetch failed.
 */
private class MemberConversationFailureConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val warning = value as CommandError
        Timber.e("Could not fetch existing member conversation: " + warning.message)
        MNCallback.safeInvoke(callback, false)
    }
}

/**
 * Passes the list items on as they are, with no filtering or mapping.
 */
private class ListItemsConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val result = value as ListData<*>
        callback.accept(result.items)
    }
}

/**
 * The cast is unchecked because of type erasure, so a wrong element type only fails when an item
 * is read. If no attendee is a speaker, the callback gets an empty mutable list.
 */
private class LiveSpeakersConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val result = value as ListData<LiveAttendeeData>

        val speakers = result.items
            .filter { it.isSpeaker }
            .toMutableList()

        callback.accept(speakers)
    }
}

/**
 * Each item is asserted non-null, so one null item throws NullPointerException and the callback is
 * never reached. Every other item is turned into a LiveSpace through getOrCreate.
 */
private class LiveSpacesConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val result = value as ListData<LiveSpaceData>

        callback.accept(result.items.map { LiveSpace.getOrCreate(it!!) })
    }
}

/**
 * Forwards the raw CommandError; the message is inserted into the log through a %s format
 * argument.
 */
private class NetworkRefreshFailureConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val error = value as CommandError
        Timber.w("Failed to refresh the network data: %s", error.message)
        MNCallback.safeInvoke(callback, error)
    }
}

/**
 * Reached through the else branch, so any state value not matched below also ends up here.
 */
private class WelcomeChecklistFetchFailureConsumer(
    val callback: MNConsumer<Any>
) : MNConsumer<Any> {
    override fun acceptThrows(value: Any) {
        val error = value as CommandError
        Timber.e("Could not perform Welcome Checklist fetch: " + error.message)
        callback.accept(error)
    }
}

/**
 * The state is fixed at construction, so one instance always handles the same kind of value.
 */
class SessionResultConsumer(
    private val state: Int,
    private val callback: MNConsumer<Any>
) : MNConsumer<Any>, Serializable {

    // The state index selects which config, session or data callback handles the value
    override fun acceptThrows(value: Any) {
        when (state) {
            0 -> NetworkListEmailFailureConsumer(callback).acceptThrows(value)
            // States 1 and 3 run the same handler, as do states 2 and 4.
            1 -> ConfigResolvedConsumer(callback).acceptThrows(value)
            2 -> ConfigFetchFailureConsumer(callback).acceptThrows(value)
            3 -> ConfigResolvedConsumer(callback).acceptThrows(value)
            4 -> ConfigFetchFailureConsumer(callback).acceptThrows(value)
            5 -> NetworkCreatedConsumer(callback).acceptThrows(value)
            6 -> NetworkCreateFailureConsumer(callback).acceptThrows(value)
            7 -> UserSyncConsumer(callback).acceptThrows(value)
            8 -> UserSyncFailureConsumer(callback).acceptThrows(value)
            9 -> MembershipRestoreFailureConsumer(callback).acceptThrows(value)
            10 -> NetworkFetchFailureConsumer(callback).acceptThrows(value)
            11 -> TokenCreationFailureConsumer(callback).acceptThrows(value)
            12 -> AccountTerminationFailureConsumer(callback).acceptThrows(value)
            13 -> NetworkFetchedConsumer(callback).acceptThrows(value)
            14 -> NetworkFetchByIdFailureConsumer(callback).acceptThrows(value)
            15 -> GeneralFailureConsumer(callback).acceptThrows(value)
            16 -> SignUpNetworkRefreshConsumer(callback).acceptThrows(value)
            17 -> MembershipRestoreRefreshFailureConsumer(callback).acceptThrows(value)
            18 -> UserRefreshResultConsumer(callback).acceptThrows(value)
            19 -> SignUpFailureConsumer(callback).acceptThrows(value)
            20 -> SignUpResultConsumer(callback).acceptThrows(value)
            21 -> SignInNetworkRefreshConsumer(callback).acceptThrows(value)
            22 -> OptionalResultConsumer(callback).acceptThrows(value)
            23 -> EmptyOptionalConsumer(callback).acceptThrows(value)
            24 -> MemberConversationFailureConsumer(callback).acceptThrows(value)
            25 -> ListItemsConsumer(callback).acceptThrows(value)
            26 -> LiveSpeakersConsumer(callback).acceptThrows(value)
            27 -> LiveSpacesConsumer(callback).acceptThrows(value)
            28 -> NetworkRefreshFailureConsumer(callback).acceptThrows(value)
            else -> WelcomeChecklistFetchFailureConsumer(callback).acceptThrows(value)
        }
    }
}
