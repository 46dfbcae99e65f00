/*
 * Maps each state number given to SessionResultConsumer to the value it hands its callback and to
 * the changes it makes to AppSession and AppConfig. For some states, errors are passed on
 * unchanged. For others they are wrapped in a GENERAL_FAILURE result. For states 10, 11 and 19 the
 * result code depends on the error's status. Success values update the config, the current
 * network, user and token, or the intermediate network. Later states pass on optionals, lists,
 * speakers and live spaces. Before each test the session holds network 7 and an empty user, and
 * several cases read or replace these.
 */
package app.bootstrap

import android.os.Looper
import com.syrino.android.app.callbacks.MNOptional
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.AppConfigData
import com.syrino.android.data.json.CommunityCreationData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.data.models.User
import com.syrino.android.features.live.data.LiveAttendeeData
import com.syrino.android.legacy.BroadcastObserver
import com.syrino.android.legacy.BroadcastUtil
import com.syrino.android.ui.fragments.MBFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionResultConsumerTest {
    /**
     * Network 7 is made current before every test, and its id is the key for the token map.
     */
    private val network = Network.from(NetworkData(id = 7, name = "Seven"))

    @Before
    fun reset() {
        AppSession.initialize(Network.EMPTY)
        AppSession.currentNetwork = network
        AppSession.currentUser = User.empty()
        AppSession.mapUserToken(7, "")
    }

    // What the consumer of the given state hands its callback.
    private fun accept(state: Int, value: Any): Any? {
        var handed: Any? = null
        // The callback's value is read as soon as acceptThrows returns, so these cases must call
        // back synchronously.
        SessionResultConsumer(state) { handed = it }.acceptThrows(value)
        return handed
    }

    private fun result(state: Int, value: Any) = accept(state, value) as AppSessionResult

    /**
     * The status defaults to 500 for cases where the status should not matter.
     */
    private fun error(status: Int = 500) = CommandError("failed", status = status)

    @Test
    fun errorsAreForwardedAsTheyCame() {
        // For these states, including -1, the callback receives the same error object.
        for (state in listOf(0, 9, 17, 28, 29, -1)) {
            val error = error()
            assertSame(error, accept(state, error))
        }
    }

    @Test
    fun errorsBecomeGeneralFailures() {
        for (state in listOf(2, 4, 6, 8, 12, 14, 15)) {
            val error = error()
            val result = result(state, error)
            assertEquals(AppSessionResult.GENERAL_FAILURE, result.errorCode)
            assertSame(error, result.originalError)
        }
    }

    @Test
    fun aFetchedConfigIsKeptAndReportedAsSuccess() {
        for (state in listOf(1, 3)) {
            // The help page link from the fetched config is copied into AppConfig, and it is read
            // back from there.
            assertTrue(result(state, AppConfigData(helpPageLink = "https://help/$state")).isSuccess)
            assertEquals("https://help/$state", AppConfig.helpPageLink)
        }
    }

    @Test
    fun aCreatedNetworkStartsItsSessionWithTheNewToken() {
        // The created data pairs a new network 9 with a host user who carries the new token "t9".
        val created = CommunityCreationData(NetworkData(id = 9, name = "Nine"), UserData(id = 3, email = "host@example.org", newUserToken = "t9"))

        assertTrue(result(5, created).isSuccess)
        assertEquals(9, AppSession.currentNetwork.id)
        assertEquals("host@example.org", User.current().email)
        assertEquals("t9", AppSession.getUserToken(9))
        // 100 is the session state these tests expect once a session has started.
        assertEquals(100, AppSession.currentState)
    }

    @Test
    fun aSynchronizedUserReplacesTheCurrentOne() {
        assertTrue(result(7, UserData(id = 4, email = "sync@example.org")).isSuccess)
        assertEquals("sync@example.org", User.current().email)
    }

    @Test
    fun aFailedNetworkFetchSetsTheStateItsErrorCalls() {
        // In state 10, each status both picks a result code and sets AppSession.currentState. 401
        // gives AUTHORIZATION_FAILURE and state 2. 403, after "t7" is mapped, gives state 11. 404
        // gives NETWORK_NOT_FOUND and state 10. 500 gives state 1.
        assertEquals(AppSessionResult.AUTHORIZATION_FAILURE, result(10, error(401)).errorCode)
        assertEquals(2, AppSession.currentState)
        AppSession.mapUserToken(7, "t7")
        result(10, error(403))
        assertEquals(11, AppSession.currentState)
        assertEquals(AppSessionResult.NETWORK_NOT_FOUND, result(10, error(404)).errorCode)
        assertEquals(10, AppSession.currentState)
        result(10, error(500))
        assertEquals(1, AppSession.currentState)
    }

    @Test
    fun signUpFailuresTellTokenCredentialsApart() {
        // The same 401 gives EXTERNAL_AUTHORIZATION_FAILURE in state 11 and
        // UNEXPECTED_SERVER_RESULT in state 19.
        assertEquals(AppSessionResult.EXTERNAL_AUTHORIZATION_FAILURE, result(11, error(401)).errorCode)
        assertEquals(AppSessionResult.UNEXPECTED_SERVER_RESULT, result(19, error(401)).errorCode)
    }

    @Test
    fun aNetworkFetchedByIdBecomesTheIntermediateOne() {
        assertTrue(result(13, NetworkData(id = 12, name = "Twelve")).isSuccess)
        // The network fetched by id goes only into intermediateNetwork. The next line checks that
        // the current network stays 7.
        assertEquals(12, AppSession.intermediateNetwork.id)
        assertEquals(7, AppSession.currentNetwork.id)
    }

    @Test
    fun aRefreshAfterSignUpOrSignInReadiesTheSession() {
        for (state in listOf(16, 21)) {
            // For states 16 and 21, a success sets state 100. A failure is passed on as the same
            // object and sets state 999.
            assertTrue(result(state, AppSessionResult.success()).isSuccess)
            assertEquals(100, AppSession.currentState)
            val failure = AppSessionResult.failure(error())
            assertSame(failure, accept(state, failure))
            assertEquals(999, AppSession.currentState)
        }
    }

    @Test
    fun aUserRefreshReadiesTheSessionAndTellsTheNetworkRefresh() {
        var broadcasts = 0
        // The observer counts network_refresh broadcasts. The anonymous MBFragment only serves as
        // the observer's owner.
        val observer = BroadcastObserver("event:data:network_refresh", object : MBFragment() {}) { broadcasts++ }
        BroadcastUtil.register(observer)
        val failure = AppSessionResult.failure(error())
        // In state 18 a failure is passed on and sets state 10, and a success sets state 100.
        // Between them the two calls produce the two counted broadcasts.
        assertSame(failure, accept(18, failure))
        assertEquals(10, AppSession.currentState)
        assertTrue(result(18, AppSessionResult.success()).isSuccess)
        assertEquals(100, AppSession.currentState)
        // Idling the main looper delivers the posted broadcasts before the observer is removed and
        // the count is read.
        shadowOf(Looper.getMainLooper()).idle()
        BroadcastUtil.unregister(observer)
        assertEquals(2, broadcasts)
    }

    @Test
    fun aSignUpFinalizesTheSessionWithTheHeldToken() {
        AppSession.mapUserToken(7, "t7")
        AppSession.currentUser = User.from(UserData(id = 5))
        // Network 7 is removed from the saved networks first, so the check shows that state 20
        // saves it again as the primary network.
        AppConfig.removeSavedNetwork(7)
        assertTrue(result(20, AppSessionResult.success()).isSuccess)
        assertEquals(7, AppConfig.primaryNetwork.id)
    }

    @Test
    fun optionalsAndListsArePassedOn() {
        val optional = MNOptional("x")
        assertSame(optional, accept(22, optional))
        // State 23 turns an error into an empty optional, state 24 turns it into false, and state
        // 25 unwraps the list data.
        assertNull((accept(23, error()) as MNOptional<*>).value)
        assertEquals(false, accept(24, error()))
        assertEquals(listOf("a"), accept(25, ListData(mutableListOf("a"))))
    }

    @Test
    fun onlySpeakersOfTheAttendeesArePassedOn() {
        val speaker = LiveAttendeeData(userId = 1, isSpeaker = true)
        // Attendee 2 is built without isSpeaker and is filtered out, so only the speaker is passed
        // on.
        assertEquals(listOf(speaker), accept(26, ListData(mutableListOf(speaker, LiveAttendeeData(userId = 2)))))
    }

    @Test
    fun liveSpacesAreMadeFromTheirData() {
        val spaces = accept(27, ListData(mutableListOf(SpaceData(id = 31, name = "Live")))) as List<*>
        assertEquals(31, (spaces.single() as LiveSpace).id)
        // A second call with the same space id returns the same LiveSpace instance, so spaces are
        // reused by id.
        assertSame(spaces.single(), (accept(27, ListData(mutableListOf(SpaceData(id = 31)))) as List<*>).single())
    }
}
