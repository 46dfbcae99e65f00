/*
 * Exercises the session manager end to end against a local fake backend: sign in, a refused
 * sign-in, sign out with server-side revocation, activation by a muat, and refusal of steps that
 * need a session. Each test starts a server and seeds network 7 in @Before and stops it in @After.
 * The asynchronous session calls go through await, which idles the main looper until a result
 * arrives. Assertions then read the global session state, the stored tokens and the saved
 * networks.
 */
package com.syrino.android.app.managers

import android.content.Context
import android.os.Looper
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.server.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppSessionTest {
    private lateinit var backend: Backend
    /**
     * Passed to every session call. It offers no view context.
     */
    private val handler = object : SubscriptionHandler {
        override val viewContext: Context? = null
    }
    private val network = Network.from(NetworkData(7, "Seven"))

    @Before
    fun start() {
        backend = Backend.startServer()
        backend.put("networks/7", """{"id": 7, "name": "Seven"}""")
    }

    @After
    fun stop() = backend.stop()

    /**
     * Turns a callback-style call into a direct result by idling the main looper until the
     * consumer fires. If idleUntil returns with no result, the elvis throws No answer instead of
     * returning null.
     */
    private fun await(start: (MNConsumer<AppSessionResult>) -> Unit): AppSessionResult {
        var result: AppSessionResult? = null
        start(MNConsumer { result = it })
        OnMainActivity.idleUntil { result != null }
        return result ?: throw AssertionError("No answer")
    }

    private fun credentials(password: String) = ExternalUserCredentials().apply {
        email = "ann@example.org"
        // setPassword takes two values, and both get the same password.
        setPassword(password, password)
    }

    private fun signIn(password: String): AppSessionResult {
        // The session is reset to an empty network before network 7 is set as intermediate, so
        // every sign-in starts from the same state.
        AppSession.initialize(Network.EMPTY)
        AppSession.setIntermediateNetwork(network)
        return await { AppSession.intermediateSignIn(handler, credentials(password), it) }
    }

    @Test
    fun signingInActivatesTheSessionAndKeepsTheToken() {
        backend.createAccount(7, "ann@example.org", "secret", "Ann", "Lee")

        val result = signIn("secret")

        assertTrue(result.isSuccess)
        // The expected state after a successful sign-in is 100.
        assertEquals(100, AppSession.currentState)
        assertTrue(AppSession.isLoggedIn)
        assertEquals("Ann", User.current().firstName)
        assertEquals(7L, Network.current().id)
        assertTrue(AppConfig.hasSavedNetwork(7))
        // A new start finds the stored token for the primary network.
        AppSession.initialize(AppConfig.primaryNetwork)
        // Here the expected state is 1, not 100, so initialize alone does not reach the state that
        // a sign-in reaches.
        assertEquals(1, AppSession.currentState)
    }

    @Test
    fun aRefusedSignInReportsTheServersErrorAndStoresNoToken() {
        backend.createAccount(7, "ann@example.org", "secret")

        val result = signIn("wrong")

        assertFalse(result.isSuccess)
        // originalError keeps the server's HTTP status, 401 for a wrong password.
        assertEquals(401, result.originalError.status)
        assertFalse(AppSession.hasUserToken(7))
        // A refused sign-in leaves the state at 10, the same value expected after the sign-out
        // below.
        assertEquals(10, AppSession.currentState)
    }

    @Test
    fun signingOutEndsTheSessionHereAndOnTheServer() {
        backend.createAccount(7, "ann@example.org", "secret")
        signIn("secret")
        // The token is read before sign-out so it can be tried against the server afterwards.
        val token = AppSession.getUserToken(7)

        val result = await { AppSession.terminateSession(handler, true, it) }

        assertTrue(result.isSuccess)
        assertEquals(10, AppSession.currentState)
        assertFalse(AppSession.hasUserToken(7))
        assertFalse(User.current().isValid)
        assertFalse(AppConfig.hasSavedNetwork(7))
        // The revoked token no longer opens the account.
        var status = 0
        // status starts at 0 and only the error consumer sets it, so a success would leave 0 and
        // run the loop to its time limit.
        com.syrino.android.app.network.NetworkPresenter.getCurrentUser(handler, 7, token, MNConsumer { }, MNConsumer { status = it.status })
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper for up to 10 seconds, sleeping 5 ms between rounds, so the network
        // answer can arrive between idles.
        while (status == 0 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertEquals(401, status)
    }

    @Test
    fun aMobileUserAccessTokenOpensASession() {
        // createAccount returns a token, which is used here as the muat.
        val muat = backend.createAccount(7, "ann@example.org", "secret", "Ann")
        AppSession.initialize(Network.EMPTY)

        // activateSessionWithMuat takes a lambda, so the consumer from await is called from inside
        // it.
        val result = await { consumer -> AppSession.activateSessionWithMuat(handler, 7, muat) { consumer.accept(it) } }

        assertTrue(result.isSuccess)
        assertTrue(AppSession.isLoggedIn)
        assertEquals("Ann", User.current().firstName)
    }

    @Test
    fun stepsThatNeedASessionRefuseWithoutOne() {
        AppSession.initialize(Network.EMPTY)

        // Each step refuses with its own code: refresh gives INVALID_STATE, terminateAccount gives
        // INVALID_PRECONDITION and activateSession gives INVALID_SESSION.
        assertEquals(AppSessionResult.INVALID_STATE, await { AppSession.refresh(handler, it) }.errorCode)
        assertEquals(AppSessionResult.INVALID_PRECONDITION, await { AppSession.terminateAccount(handler, it) }.errorCode)
        assertEquals(AppSessionResult.INVALID_SESSION, await { c -> AppSession.activateSession(handler, 7) { c.accept(it) } }.errorCode)
    }
}
