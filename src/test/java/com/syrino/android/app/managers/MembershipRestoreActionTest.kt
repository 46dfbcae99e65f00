package com.syrino.android.app.managers

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.UserTokenData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.server.Backend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MembershipRestoreActionTest {
    private val backend = Backend.startServer().also { AppSession.currentNetwork = Network.from(NetworkData(7, "Seven")) }

    @After
    fun stop() = backend.stop()

    // Runs the action with the token; what it hands on: the token and user's email, or the error.
    private fun restore(token: String): Any? {
        val handed = CompletableDeferred<Any?>()
        val action = MembershipRestoreAction(UserTokenData(token), { userToken, user -> handed.complete(userToken to user.email) },
            { handed.complete(it) }, null)
        return ChatBackend.awaitOnMain {
            action(CoroutineScope(Dispatchers.Unconfined))
            handed.await()
        }
    }

    @Test
    fun theMembershipIsMadeActiveUnderTheToken() {
        val token = backend.createAccount(7, "ann@example.org", "secret")

        assertEquals(token to "ann@example.org", restore(token))
        assertEquals("active", backend.get("users/1001")?.get("membership_status")?.asString)
    }

    @Test
    fun anUnknownTokenFails() {
        assertEquals(401, (restore("unknown") as CommandError).status)
    }
}
