/*
 * Checks how SessionActivationConsumer activates a user token for network 7 against a local
 * Backend that knows that network. resolve hands the consumer a token and idles the main thread
 * until its callback receives an AppSessionResult. If the token is the same as the stored one,
 * activation succeeds and keeps it. If it differs, the stored token is signed out on the server
 * before the new user and token become current.
 */
package app.bootstrap

import android.content.Context
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.UserTokenData
import com.syrino.android.data.models.User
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

@RunWith(RobolectricTestRunner::class)
class SessionActivationConsumerTest {
    private lateinit var backend: Backend
    private val handler = object : SubscriptionHandler {
        override val viewContext: Context? = null
    }

    @Before
    fun start() {
        backend = Backend.startServer()
        backend.put("networks/7", """{"id": 7, "name": "Seven"}""")
        // The session starts on the empty network, so no token from an earlier test is stored.
        AppSession.initialize(Network.EMPTY)
    }

    @After
    fun stop() = backend.stop()

    // Hands the resolved token to the consumer and waits for the activation's result.
    private fun resolve(token: String): AppSessionResult {
        var result: AppSessionResult? = null
        SessionActivationConsumer(handler, 7, "muat", { result = it }).accept(UserTokenData(token))
        // The activation answers asynchronously, so the main looper is idled until the callback
        // has set a result.
        OnMainActivity.idleUntil { result != null }
        return result ?: throw AssertionError("No answer")
    }

    @Test
    fun theStoredSameTokenIsReused() {
        val token = backend.createAccount(7, "ann@example.org", "secret", "Ann")
        // The first resolve stores this token for network 7, and the second resolve then tests
        // reusing it.
        resolve(token)

        assertTrue(resolve(token).isSuccess)
        assertEquals(token, AppSession.getUserToken(7))
    }

    @Test
    fun aDifferentStoredTokenIsSignedOutBeforeTheNewOneIsActivated() {
        val old = backend.createAccount(7, "ann@example.org", "secret", "Ann")
        val new = backend.createAccount(7, "bob@example.org", "secret", "Bob")
        resolve(old)

        assertTrue(resolve(new).isSuccess)
        assertEquals(new, AppSession.getUserToken(7))
        assertEquals("Bob", User.current().firstName)
        // The server rejects the old token, which shows it was signed out rather than only
        // replaced locally.
        assertFalse(backend.isTokenValid(old))
    }
}
