/*
 * Keeps the app's single session: which network is current, which is pending (intermediate) and
 * which was left (previous), who the signed-in user is, and a per-network map of user tokens
 * persisted to shared preferences. initialize must run first: it restores the token map and sets
 * the starting state. refresh or restore then loads the user and moves the state to READY. The
 * sign-in, sign-up and activate paths map a token, promote the intermediate network and rebuild
 * global models through finalizeNewSession. terminateSession runs the reverse through
 * cleanUpTerminatedSession, which resets global models only when the terminated network is the
 * current one.
 */
package com.syrino.android.app.managers

import app.bootstrap.SessionActivationConsumer
import app.callbacks.actions.ResultCallbackConsumer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.syrino.android.app.analytics.DatadogTracker
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.realtime.Presence
import com.syrino.android.app.realtime.Realtime
import com.syrino.android.app.realtime.RealtimeSession
import com.syrino.android.app.utils.IntercomUtil
import com.syrino.android.app.utils.RemoteAsset
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.constants.AppSessionState
import com.syrino.android.data.json.body.UserAccessTokenBody
import com.syrino.android.data.json.body.UserBody
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.features.live.api.PipWindowForceCloseEvent
import com.syrino.android.features.notifications.NotificationManager
import com.syrino.android.features.onboarding.external.ExternalGoogleSignInHandler
import com.syrino.android.features.onboarding.external.data.ExternalNetworkRegistration
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials
import com.syrino.android.features.onboarding.external.models.ExternalMembershipStatus
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.screens.ExternalSSOAuthDialog
import com.syrino.android.features.onboarding.external.screens.authentication.social.facebook.ExternalFacebookPresenter
import com.syrino.android.features.onboarding.external.screens.authentication.social.linkedin.ExternalLinkedInDialog
import com.syrino.android.features.quiz.data.QuizQuestions
import com.syrino.android.features.search.SearchResults
import com.syrino.android.legacy.AppModel
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.presenters.utils.HackUtil
import com.syrino.android.presenters.utils.JsonConverter
import com.syrino.android.presenters.utils.ParallelExecutor
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.HtmlComponent

import android.annotation.SuppressLint

import kotlin.jvm.JvmName
import kotlin.jvm.JvmStatic

import timber.log.Timber

/**
 * Manages the app session: the current, intermediate and previous networks, the current user
 * and the user tokens associated with each network.
 */
object AppSession
{
    // Shared-preferences key under which the whole network-id-to-token map is stored as one
    // serialized JSON string; mapUserToken rewrites it and initialize reads it back.
    private const val USER_TOKEN_ASSOCIATION_KEY = "pref_user_token_v2"

    // Holds an AppSessionState constant; it can only be changed through changeState, which accepts
    // any value and checks no transition.
    @JvmStatic
    var currentState: Int = AppSessionState.UNINITIALIZED
        private set

    // Maps network id to user token; mapUserToken never stores an empty string, so a present key
    // normally means a usable token.
    private var userTokens: MutableMap<Long, String> = mutableMapOf()

    // contains the data for any started but not completed net change request (including during sign up process)
    private var intermediate: Network = Network.EMPTY

    // Read-only view; writes go through the two setIntermediateNetwork overloads, the
    // promote/demote helpers and clearIntermediateNetwork.
    @JvmStatic
    val intermediateNetwork: Network
        get() = intermediate

    // contains the data for the canonical state of our currently loaded network
    @JvmStatic
    var currentNetwork: Network = Network.EMPTY

    // contains the data for the currently signed in user
    @JvmStatic
    var currentUser: User = User.empty()

    // One shared instance that lives as long as the object; it is only reset when the current
    // network's session is cleaned up.
    val membershipStatus: ExternalMembershipStatus = ExternalMembershipStatus()

    // Set by promoteIntermediateNetwork and promoteIntermediateToPreviousNetwork; session cleanup
    // never clears it.
    @JvmStatic
    var previousNetwork: Network = Network.EMPTY
        private set

    // Looks up the token for whatever currentNetwork is at read time, and yields an empty string
    // when none is mapped (for example, with Network.EMPTY as current).
    @JvmStatic
    val userToken: String
        get() = getUserToken(currentNetwork.id)

    @JvmStatic
    fun initialize(primaryNetwork: Network)
    {
        // Restores tokens first, even when there is no valid primary network, so
        // hasUserToken(networkId) still works for other saved networks.
        Timber.d("Initializing App Session Model...")

        // A second call only logs a warning and then carries on, replacing the token map and the
        // state.
        if (currentState != AppSessionState.UNINITIALIZED)
        {
            Timber.w("The app session manager is being initialized again!")
        }

        // Replaces the in-memory map with a new mutable copy, dropping any tokens mapped since the
        // last persist that differ from storage.
        userTokens = JsonConverter.deserializeAndSanitizeStringMap(SharedPrefUtil.getString(USER_TOKEN_ASSOCIATION_KEY)).toMutableMap()
        Timber.d("Restored ${userTokens.size} User Token Associations")

        // With no valid primary network, currentNetwork is left unchanged and the state makes
        // refresh and synchronize answer invalidState.
        if (!primaryNetwork.isValid)
        {
            Timber.d("No primary network available.")

            changeState(AppSessionState.NO_PRIMARY_NETWORK)
            return
        }

        // Any leftover intermediate network is cleared so that a later promote cannot bring back a
        // stale network.
        currentNetwork = primaryNetwork
        clearIntermediateNetwork()

        Timber.d("Setting Current Network: ${currentNetwork.name} (${currentNetwork.id})")

        // Picks the next state: a stored token means the session only needs refresh; without one,
        // the user must sign in.
        if (userTokens.containsKey(currentNetwork.id))
        {
            Timber.d("Found a User Token for the supplied network.")
            changeState(AppSessionState.PENDING_REFRESH)
        }
        else
        {
            Timber.d("Did not find a user token for the primary network.")
            changeState(AppSessionState.NO_USER_TOKEN)
        }
    }

    @JvmStatic
    fun setIntermediateNetwork(network: Network)
    {
        // An invalid network is ignored and any intermediate network already set stays in place.
        if (!network.isValid)
        {
            Timber.w("Attempted to set an invalid network as the intermediate network")
            return
        }

        Timber.d("Setting Intermediate Network: ${network.name} (${network.id})")
        intermediate = network
    }

    @JvmStatic
    fun setIntermediateNetwork(handler: SubscriptionHandler,
                               networkId: Long,
                               onResult: MNConsumer<in AppSessionResult>)
    {
        // Fetches the network by id and stores it as intermediate; fetch errors go to onResult as
        // failure results and leave intermediate unchanged.
        Timber.d("Requesting Network Data from Network ID: $networkId")

        NetworkPresenter.getNetwork(handler, networkId, false,
            { network: Network ->
                setIntermediateNetwork(network)
                MNCallback.safeInvoke(onResult, AppSessionResult.success())
            },
            { error: CommandError -> MNCallback.safeInvoke(onResult, AppSessionResult.failure(error)) })
    }

    // Shifts the networks one step. For example, with current A and intermediate B, the result is
    // previous A, current B and intermediate EMPTY. There is no validity check, so callers first
    // confirm hasIntermediateNetwork.
    private fun promoteIntermediateNetwork()
    {
        Timber.d("Promoting Intermediate Network: ${intermediate.name} (${intermediate.id})")

        previousNetwork = currentNetwork
        currentNetwork = intermediate
        intermediate = Network.EMPTY
    }

    // Moves a valid current network back to intermediate and overwrites any intermediate already
    // held; previousNetwork is not touched.
    @JvmStatic
    fun demoteCurrentNetwork()
    {
        if (currentNetwork.isValid)
        {
            Timber.d("Demoting current network to intermediate network: ${currentNetwork.name} (${currentNetwork.id})")
            intermediate = currentNetwork
            currentNetwork = Network.EMPTY
        }
        else
        {
            Timber.w("Attempt to demote current network with invalid current network")
        }
    }

    // Does nothing when no valid intermediate is held, so it is safe to call unconditionally, as
    // initialize does.
    @JvmStatic
    fun clearIntermediateNetwork()
    {
        if (intermediate.isValid)
        {
            Timber.d("Clearing Intermediate Network: ${intermediate.name} (${intermediate.id})")
            intermediate = Network.EMPTY
        }
    }

    // Moves a valid intermediate straight to previous without touching currentNetwork.
    @JvmStatic
    fun promoteIntermediateToPreviousNetwork()
    {
        if (intermediate.isValid)
        {
            Timber.d("Promoting Intermediate to Previous: ${intermediate.name} (${intermediate.id})")
            previousNetwork = intermediate
            clearIntermediateNetwork()
        }
    }

    // Both descriptors are read before currentState is overwritten, so the log shows the real old
    // state.
    fun changeState(newState: Int)
    {
        val newStateDescriptor = AppSessionState.getDisplayString(newState)
        val oldStateDescriptor = AppSessionState.getDisplayString(currentState)

        Timber.d("State Change: [$oldStateDescriptor] --> [$newStateDescriptor]")

        currentState = newState
    }

    // Rebuilds global state for the now-current network. currentNetwork and currentUser must
    // already be set, because the token is mapped under currentNetwork.id and the user id is
    // reported to Crashlytics.
    fun finalizeNewSession(userToken: String)
    {
        Timber.d("Finalizing New Session...")

        Timber.d("Resetting Global Models...")

        // Global models are reset and realtime is stopped before the token is mapped, so nothing
        // left from a prior session survives into the new one.
        NotificationManager.clear()
        AppModel.getInstance().reset()
        Conversations.clear()
        Presence.clear()
        IndicatorsRepository.clear()
        Spaces.onSessionInitialize()
        Feed.onSessionInitialize()
        QuizQuestions.onSessionInitialize()
        RealtimeSession.unregisterSessionChannels()
        Realtime.clearAndStop()

        Timber.d("Mapping User Token...")

        mapUserToken(currentNetwork.id, userToken)

        Timber.d("Configuring Crashlytics...")

        FirebaseCrashlytics.getInstance().setUserId(currentUser.id.toString())
        IntercomUtil.registerUser()

        Timber.d("Configuring Realtime Communication...")

        // Realtime is resumed and session channels re-registered only after the reset and the
        // token mapping above.
        Realtime.resume()
        RealtimeSession.registerSessionChannels()

        Timber.d("Setting Network as Primary...")
        // Saves the network as the primary, which a later initialize would receive as
        // primaryNetwork.
        AppConfig.setPrimaryNetwork(currentNetwork)

        Timber.d("Finalizing User...")

        currentUser.registerAnalytics()

        RemoteAsset.preloadImage(currentUser.avatarUrl)
    }

    // Drops the saved network, the sticky navigation destination and the token for networkId every
    // time; the full teardown below runs only when networkId is the current network's id.
    private fun cleanUpTerminatedSession(networkId: Long)
    {
        Timber.d("Cleaning Up Terminated Session for Network $networkId")

        Timber.d("Cleaning Up Sticky Space")
        SharedPrefUtil.removeValue(SharedPrefsConfig.getStickyNavigationDestinationKey())

        Timber.d("Removing Saved Network...")
        AppConfig.removeSavedNetwork(networkId)

        Timber.d("Removing User Token...")
        // An empty token makes mapUserToken remove the entry and persist the shortened map.
        mapUserToken(networkId, "")

        // Ending a session on a non-current network leaves the live session, the user and the
        // state untouched.
        if (networkId == currentNetwork.id)
        {
            Timber.d("-- This is the Current Network --")

            // The picture-in-picture close event is sent before realtime stops and models are
            // cleared.
            MBApplication.eventBus.send(PipWindowForceCloseEvent(), MBApplication.scope)

            Timber.d("Stopping Realtime Communication...")
            RealtimeSession.unregisterSessionChannels()
            Realtime.clearAndStop()

            Timber.d("Resetting Global Models...")
            NotificationManager.clear()
            AppModel.getInstance().cleanUpWhenSignOut()
            Conversations.clear()
            Presence.clear()
            Spaces.onSessionTerminate()
            IndicatorsRepository.clear()
            Feed.onSessionTerminate()
            QuizQuestions.onSessionTerminate()
            SearchResults.clear()

            Timber.d("Cleaning Up WebView...")
            HtmlComponent.clearCacheAndCookies()

            Timber.d("Clearing Current User...")
            // User and network are cleared only after the global models are reset; previousNetwork
            // and intermediate are kept.
            currentUser = User.empty()

            Timber.d("Clearing Current Network...")
            currentNetwork = Network.EMPTY

            Timber.d("Clearing Crashlytics...")
            FirebaseCrashlytics.getInstance().setUserId("")
            IntercomUtil.logoutUser()

            Timber.d("Shutting down Datadog RUM...")
            DatadogTracker.disableRUM()

            BelroVo.clear()
            membershipStatus.clear()

            Timber.d("Updating State...")
            // Moves to NO_PRIMARY_NETWORK, so refresh and synchronize reject calls until a new
            // session is activated.
            changeState(AppSessionState.NO_PRIMARY_NETWORK)
        }
    }

    // Reloads only the user and skips the network refresh; the handler may be null here.
    @JvmStatic
    fun restore(handler: SubscriptionHandler?, onComplete: MNConsumer<in AppSessionResult>)
    {
        refresh(handler, false) { result -> MNCallback.safeInvoke(onComplete, result) }
    }

    // Overload that always refreshes the network before loading the user.
    @JvmStatic
    fun refresh(handler: SubscriptionHandler, onComplete: MNConsumer<in AppSessionResult>)
    {
        refresh(handler, true, onComplete)
    }

    @JvmStatic
    fun refresh(handler: SubscriptionHandler?, refreshNetwork: Boolean, onComplete: MNConsumer<in AppSessionResult>)
    {
        // Only the NO_PRIMARY_NETWORK state is rejected here; other states, NO_USER_TOKEN
        // included, go on to the server calls.
        if (currentState == AppSessionState.NO_PRIMARY_NETWORK)
        {
            Timber.w("Attempted to refresh the session without a primary network!")

            MNCallback.safeInvoke(onComplete, AppSessionResult.invalidState())
            return
        }

        // Built once and run either directly or after the network refresh; only a successful user
        // fetch moves the state to READY.
        val successAction: MNAction = MNAction {
            NetworkPresenter.getCurrentUser(handler,
                { user: User ->
                    currentUser = user
                    changeState(AppSessionState.READY)
                    MNCallback.safeInvoke(onComplete, AppSessionResult.success())
                },
                { error: CommandError -> MNCallback.safeInvoke(onComplete, AppSessionResult.failure(error)) })
        }

        // When the network refresh fails, the user fetch is skipped and that failure result is
        // passed to onComplete unchanged, so the state stays as it was.
        if (refreshNetwork)
        {
            refreshNetwork(handler) { result ->
                if (result.isSuccess)
                {
                    successAction.run()
                }
                else
                {
                    MNCallback.safeInvoke(onComplete, result)
                }
            }
        }
        else
        {
            successAction.run()
        }
    }

    // Re-syncs the user from the SSO provider; it updates currentUser but never changes the
    // session state.
    @JvmStatic
    fun synchronize(handler: SubscriptionHandler, onComplete: MNConsumer<in AppSessionResult>)
    {
        if (currentState == AppSessionState.NO_PRIMARY_NETWORK)
        {
            Timber.w("Attempted to synchronize the user without a primary network!")

            MNCallback.safeInvoke(onComplete, AppSessionResult.invalidState())
            return
        }

        if (currentState == AppSessionState.NO_USER_TOKEN)
        {
            Timber.w("Attempted to synchronize the user without a current user!")

            MNCallback.safeInvoke(onComplete, AppSessionResult.invalidState())
            return
        }

        // Non-SSO networks fall back to a full refresh (network and user), so the caller still
        // gets one callback.
        if (!Network.current().isSSO)
        {
            Timber.w("Attempted to synchronize the user on a non-SSO network. Redirecting to refresh.")
            refresh(handler, onComplete)
            return
        }

        NetworkPresenter.synchronizeSSOUser(handler,
            { user: User ->
                currentUser = user
                MNCallback.safeInvoke(onComplete, AppSessionResult.success())
            },
            { error: CommandError -> MNCallback.safeInvoke(onComplete, AppSessionResult.failure(error)) })
    }

    // Deletes the membership on the server only; local tokens and models stay until the caller
    // ends the session, e.g. with terminateSession.
    @JvmStatic
    fun terminateAccount(handler: SubscriptionHandler, onComplete: MNConsumer<in AppSessionResult>)
    {
        // Any state other than READY, such as PENDING_REFRESH, is refused with invalidPrecondition
        // before a request is sent.
        if (currentState != AppSessionState.READY)
        {
            Timber.d("Can not delete the current user account outside of a session ready state!")

            MNCallback.safeInvoke(onComplete, AppSessionResult.invalidPrecondition())
            return
        }

        Timber.d("Terminating User Account: ${currentUser.email}")

        NetworkPresenter.deleteNetworkMembership(handler,
            { MNCallback.safeInvoke(onComplete, AppSessionResult.success()) },
            { error: CommandError -> MNCallback.safeInvoke(onComplete, AppSessionResult.failure(error)) })
    }

    // Ends the session for whatever network is current at call time.
    @JvmStatic
    fun terminateSession(handler: SubscriptionHandler, signOut: Boolean, onComplete: MNConsumer<in AppSessionResult>)
    {
        terminateSession(handler, currentNetwork.id, signOut, onComplete)
    }

    // signOut chooses between a server sign-out followed by local cleanup and local cleanup only.
    @JvmStatic
    fun terminateSession(handler: SubscriptionHandler, networkId: Long, signOut: Boolean, onComplete: MNConsumer<in AppSessionResult>)
    {
        Timber.d("Terminating Session for Network $networkId")

        // Local cleanup runs whether or not the server sign-out succeeds, so the device ends up
        // signed out either way; only the result passed to onComplete differs.
        if (signOut && hasUserToken(networkId))
        {
            NetworkPresenter.signOut(handler, networkId, getUserToken(networkId),
                {
                    cleanUpTerminatedSession(networkId)
                    MNCallback.safeInvoke(onComplete, AppSessionResult.success())
                },
                { error: CommandError ->
                    cleanUpTerminatedSession(networkId)
                    MNCallback.safeInvoke(onComplete, AppSessionResult.failure(error))
                })
        }
        else
        {
            // Reached when signOut is false or no token is stored; cleanup still runs and success
            // is reported.
            Timber.w("Could not find a user token associated with the network: $networkId")

            cleanUpTerminatedSession(networkId)
            MNCallback.safeInvoke(onComplete, AppSessionResult.success())
        }
    }

    // Network ids of -1 and below are rejected at once with invalidArgument, before any request is
    // made.
    @JvmStatic
    fun activateSessionWithMuat(handler: SubscriptionHandler, networkId: Long, muat: String, onComplete: (AppSessionResult) -> Unit)
    {
        Timber.d("Activating Session for Network $networkId with MUAT")

        if (networkId <= -1)
        {
            Timber.e("Activate session was supplied an invalid network ID!")

            onComplete(AppSessionResult.invalidArgument())
            return
        }

        // The resolved token is mapped and persisted before activation, so it stays stored even if
        // activation fails; a different stored one is signed out first.
        NetworkPresenter.resolveMuat(handler, networkId, muat, SessionActivationConsumer(handler, networkId, muat, onComplete),
            ResultCallbackConsumer({ onComplete(it as AppSessionResult) }, 4))
    }

    // Needs a token already mapped for networkId, e.g. by intermediateSignIn; it fetches the
    // network and the user in parallel with that token, then finalizes the session.
    fun activateSession(handler: SubscriptionHandler, networkId: Long, onComplete: (AppSessionResult) -> Unit)
    {
        Timber.d("Activating Session for Network $networkId")

        // Same id guard as activateSessionWithMuat: -1 and below fail at once with
        // invalidArgument.
        if (networkId <= -1)
        {
            Timber.e("Activate session was supplied an invalid network ID!")

            onComplete(AppSessionResult.invalidArgument())
            return
        }

        // A missing or empty stored token fails with invalidSession, before the executor is
        // created.
        if (!hasUserToken(networkId))
        {
            Timber.w("Could not find a saved user token for the provided network ID!")

            onComplete(AppSessionResult.invalidSession())
            return
        }

        // The token is read once and shared by both parallel requests.
        val authToken = getUserToken(networkId)
        val executor = ParallelExecutor()

        // The fetched values are held in locals instead of being written to the session right
        // away, so a failure in either task leaves the current network and user unchanged.
        var fetchedNetwork: Network? = null
        var fetchedUser: User? = null

        executor.addTask(ParallelExecutor.ParallelTask("Fetching Network", true) { task ->
            NetworkPresenter.getNetwork(handler, networkId, authToken,
                { network: Network ->
                    fetchedNetwork = network
                    task.complete()
                },
                { error: CommandError -> task.fail(error) })
        })
        executor.addTask(ParallelExecutor.ParallelTask("Fetching User", true) { task ->
            NetworkPresenter.getCurrentUser(handler, networkId, authToken,
                { user: User ->
                    fetchedUser = user
                    task.complete()
                },
                { error: CommandError -> task.fail(error) })
        })
        // The success branch runs after the tasks; it sets the current network before
        // finalizeNewSession so the token is mapped and made primary for the fetched network.
        executor.execute(
            {
                fetchedNetwork?.let { currentNetwork = it }
                fetchedUser?.let { currentUser = it }
                // The token is read again and re-mapped, which persists the whole map once more.
                finalizeNewSession(getUserToken(networkId))
                changeState(AppSessionState.READY)
                onComplete(AppSessionResult.success())
            },
            { error: CommandError -> onComplete(AppSessionResult.failure(error)) })
    }

    // Needs a valid intermediate network; it exchanges the credentials for a token on that network
    // and, on success, makes the network current and activates it.
    @JvmStatic
    fun intermediateSignIn(handler: SubscriptionHandler, user: ExternalUserCredentials, onComplete: MNConsumer<in AppSessionResult>)
    {
        if (!hasIntermediateNetwork)
        {
            Timber.e("Attempted to Sign In without an active intermediate network!")

            MNCallback.safeInvoke(onComplete, AppSessionResult.invalidPrecondition())
            return
        }

        NetworkPresenter.userAccessToken(handler, intermediate.id, UserAccessTokenBody.createFromCredentials(user),
            { userToken: String ->
                val networkId = intermediate.id
                mapUserToken(networkId, userToken)
                promoteIntermediateNetwork()
                activateSession(handler, networkId) { result -> MNCallback.safeInvoke(onComplete, result) }
            },
            { error: CommandError -> MNCallback.safeInvoke(onComplete, AppSessionResult.failure(error)) })
    }

    // Runs the same post-token steps as intermediateSignIn, with the token coming from one of two
    // sign-up requests.
    @JvmStatic
    fun intermediateSignUp(handler: SubscriptionHandler, user: ExternalUserCredentials, onComplete: MNConsumer<in AppSessionResult>)
    {
        if (!hasIntermediateNetwork)
        {
            Timber.e("Attempted to Sign Up without an active intermediate network!")

            MNCallback.safeInvoke(onComplete, AppSessionResult.invalidPrecondition())
            return
        }

        // The id is read when the token arrives, not when sign-up starts, and is captured before
        // promotion clears the intermediate network.
        val onSignUpSuccess: (String) -> Unit = { userToken ->
            val networkId = intermediate.id
            mapUserToken(networkId, userToken)
            promoteIntermediateNetwork()
            activateSession(handler, networkId) { result -> MNCallback.safeInvoke(onComplete, result) }
        }

        // Credentials that carry an external or mobile access token go to the token endpoint in
        // sign-up mode; any others register a new user with a null network body.
        if (user.hasExternalCredentials() || user.hasMobileUserAccessToken())
        {
            Timber.d("Signing up with Token Credentials...")

            NetworkPresenter.userAccessToken(handler, intermediate.id, UserAccessTokenBody.createFromCredentials(user, true),
                { userToken: String -> onSignUpSuccess(userToken) },
                { error: CommandError -> MNCallback.safeInvoke(onComplete, AppSessionResult.failure(error)) })
        }
        else
        {
            Timber.d("Signing up with Regular Credentials...")

            NetworkPresenter.registerNewUser(handler, intermediate.id, UserBody.create(user, null),
                { userToken: String -> onSignUpSuccess(userToken) },
                { error: CommandError -> MNCallback.safeInvoke(onComplete, AppSessionResult.failure(error)) })
        }
    }

    // Sends the user and the network registration in one body; it changes no session state and
    // does not sign in.
    fun createNetwork(handler: SubscriptionHandler, user: ExternalUserCredentials, network: ExternalNetworkRegistration, onComplete: MNConsumer<in AppSessionResult>)
    {
        Timber.d("Creating New Network...")

        NetworkPresenter.createNetwork(handler, UserBody.create(user, network),
            { MNCallback.safeInvoke(onComplete, AppSessionResult.success()) },
            { error: CommandError -> MNCallback.safeInvoke(onComplete, AppSessionResult.failure(error)) })
    }

    // The subscription result is not kept, so the flow cannot be cancelled from here.
    @SuppressLint("CheckResult")
    fun authorizeFacebook(user: ExternalUserCredentials, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // On success the Facebook profile is merged into user in place before onSuccess runs; any
        // thrown error is wrapped in a CommandError.
        ExternalFacebookPresenter.authenticate()
            .subscribe(
                { facebookUser ->
                    ExternalUserCredentials.mergePersonalData(facebookUser, user)
                    onSuccess.run()
                },
                { throwable -> MNCallback.safeInvoke(onError, CommandError(throwable)) })
    }

    // The outcome is decided when the dialog is dismissed: a present LinkedIn user is merged into
    // user, and a null one (for example, when the user closes the dialog) gives a CommandError
    // with no details.
    fun authorizeLinkedIn(user: ExternalUserCredentials, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        val dialog = ExternalLinkedInDialog()

        dialog.addOnDismissListener {
            val linkedInUser = dialog.linkedInUser
            if (linkedInUser != null)
            {
                ExternalUserCredentials.mergePersonalData(linkedInUser, user)
                onSuccess.run()
            }
            else
            {
                MNCallback.safeInvoke(onError, CommandError())
            }
        }

        dialog.show()
    }

    // onError goes straight to the Google sign-in handler, not through MNCallback.safeInvoke as in
    // the other authorize methods.
    fun authorizeGoogle(user: ExternalUserCredentials, onSuccess: MNAction, onError: MNConsumer<CommandError>)
    {
        ExternalGoogleSignInHandler.startSignIn(
            { googleUser ->
                ExternalUserCredentials.mergePersonalData(googleUser, user)
                onSuccess.run()
            },
            onError)
    }

    // Success is judged on dismissal only by whether user now reports external credentials;
    // otherwise a CommandError with no details is sent.
    fun authorizeSso(user: ExternalUserCredentials, title: MNString, authUrl: String, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        val dialog = ExternalSSOAuthDialog.create(title, authUrl)
        dialog.addOnDismissListener {
            if (user.hasExternalCredentials())
            {
                onSuccess.run()
            }
            else
            {
                MNCallback.safeInvoke(onError, CommandError())
            }
        }

        FragmentNavigator.showDialog(dialog)
    }

    // Reports only the server outcome of restoring the membership; session state is not changed.
    fun restoreUserMembership(handler: SubscriptionHandler, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        Timber.d("Attempting to restore user network membership...")

        NetworkPresenter.restoreNetworkMembership(handler,
            { onSuccess.run() },
            { error: CommandError -> MNCallback.safeInvoke(onError, error) })
    }

    @JvmStatic
    val hasCurrentUser: Boolean
        @JvmName("hasCurrentUser")
        get() = currentUser.isValid

    @JvmStatic
    val hasCurrentNetwork: Boolean
        @JvmName("hasCurrentNetwork")
        get() = currentNetwork.isValid

    @JvmStatic
    val hasIntermediateNetwork: Boolean
        @JvmName("hasIntermediateNetwork")
        get() = intermediate.isValid

    // False both for an unmapped network and for a mapped empty or null value.
    @JvmStatic
    fun hasUserToken(networkId: Long) = userTokens.containsKey(networkId) && !userTokens[networkId].isNullOrEmpty()

    // Same check applied to the current network through the userToken getter.
    @JvmStatic
    val hasUserToken: Boolean
        @JvmName("hasUserToken")
        get() = userToken.isNotEmpty()

    // HackUtil is used instead of Map.getOrDefault, which is not available on every API level
    @JvmStatic
    fun getUserToken(networkId: Long): String = HackUtil.getOrDefault(userTokens, networkId, "")

    // An empty token removes the entry, and a non-empty one adds or replaces it. The full map is
    // rewritten to preferences on every call, including when nothing changed.
    fun mapUserToken(networkId: Long, userToken: String)
    {
        if (userToken.isNotEmpty())
        {
            Timber.d("Associating Network [$networkId] with User Token")

            userTokens[networkId] = userToken
        }
        else if (userTokens.containsKey(networkId))
        {
            Timber.d("Removing Mapped User Token for Network: $networkId")
            userTokens.remove(networkId)
        }

        SharedPrefUtil.putString(USER_TOKEN_ASSOCIATION_KEY, JsonConverter.serializeStringMap(userTokens.toMap()))
    }

    @JvmStatic
    val hasPreviousNetwork: Boolean
        @JvmName("hasPreviousNetwork")
        get() = previousNetwork.isValid

    // All three conditions must hold. For example, a READY state with an empty user still counts
    // as logged out.
    @JvmStatic
    val isLoggedIn: Boolean
        @JvmName("isLoggedIn")
        get() = (hasUserToken && hasCurrentUser && currentState == AppSessionState.READY)

    // Asks the current network to reload itself and turns the outcome into an AppSessionResult for
    // refresh.
    private fun refreshNetwork(handler: SubscriptionHandler?, onComplete: MNConsumer<in AppSessionResult>)
    {
        Timber.d("Fetching Network Data: ${currentNetwork.name} (${currentNetwork.id})")
        currentNetwork.refresh(handler,
            { MNCallback.safeInvoke(onComplete, AppSessionResult.success()) },
            { error: CommandError -> MNCallback.safeInvoke(onComplete, AppSessionResult.failure(error)) })
    }
}
