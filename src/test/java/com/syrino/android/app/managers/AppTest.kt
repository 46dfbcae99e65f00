/*
 * Checks the app-level account actions (sign-out, network switching and leaving) against a local
 * fake backend seeded with networks 7 and 8. Each test signs in through signInTo, which creates an
 * account and activates it with the returned token. It then awaits an App action that answers a
 * Boolean and inspects the session state, the current network, the server's records or the next
 * started activity.
 */
package com.syrino.android.app.managers

import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.server.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private lateinit var backend: Backend
    private val handler = object : SubscriptionHandler {
        override val viewContext: Context? = null
    }

    @Before
    fun start() {
        backend = Backend.startServer()
        backend.put("networks/7", """{"id": 7, "name": "Seven"}""")
        backend.put("networks/8", """{"id": 8, "name": "Eight"}""")
        // Resetting to an empty network keeps session state from earlier tests out of each case.
        AppSession.initialize(Network.EMPTY)
    }

    @After
    fun stop() = backend.stop()

    /**
     * Generic form of the callback-to-result wait. Callers give T explicitly, as in
     * await<Boolean>, because the lambda alone does not fix it.
     */
    private fun <T> await(start: (MNConsumer<T>) -> Unit): T {
        var result: T? = null
        start(MNConsumer { result = it })
        OnMainActivity.idleUntil { result != null }
        return result ?: throw AssertionError("No answer")
    }

    private fun signInTo(networkId: Long, email: String): String {
        val token = backend.createAccount(networkId, email, "secret", "Ann")
        await<AppSessionResult> { c -> AppSession.activateSessionWithMuat(handler, networkId, token) { c.accept(it) } }
        // Returns the token that the session stored for the network, not the one created on the
        // server.
        return AppSession.getUserToken(networkId)
    }

    private fun nextStartedActivity(): Intent? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun signingOutEndsTheSessionAndStartsTheAppOver() {
        signInTo(7, "ann@example.org")
        // Drains any activity started during sign-in, so the next read returns the restart from
        // signOut.
        nextStartedActivity()

        assertTrue(await<Boolean> { App.signOut(handler, it) })

        assertEquals(10, AppSession.currentState)
        val restart = nextStartedActivity()!!
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restart must carry FLAG_ACTIVITY_CLEAR_TASK, leaving the new MainActivity as the
        // only one in its task.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun switchingActivatesTheOtherNetworksSavedSession() {
        // Both networks get a saved session, 8 first, so the switch target is not the current
        // network.
        signInTo(8, "ann@example.org")
        signInTo(7, "bob@example.org")

        assertTrue(await<Boolean> { App.switchToNetwork(handler, 8, it) })

        assertEquals(8L, Network.current().id)
        assertTrue(AppSession.isLoggedIn)
    }

    @Test
    fun aNetworkWithoutASavedSessionCannotBeSwitchedTo() {
        signInTo(7, "ann@example.org")

        // Network 8 has no saved session, so the switch answers false and network 7 stays current.
        assertFalse(await<Boolean> { App.switchToNetwork(handler, 8, it) })
        assertEquals(7L, Network.current().id)
    }

    @Test
    fun leavingDeletesTheMembershipAndSignsOut() {
        signInTo(7, "ann@example.org")
        // The id is read before leaving, while a current user still exists.
        val userId = com.syrino.android.data.models.User.current().id

        assertTrue(await<Boolean> { App.leaveNetwork(handler, it) })

        // After leaving, the server holds no record for the user.
        assertNull(backend.get("users/$userId"))
        assertEquals(10, AppSession.currentState)
    }
}
