package com.syrino.android.features.profile.screens

import android.os.Looper
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.server.Backend
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf

/** The stand-in backend with a member of network 7 signed in, for the profile screens' tests. */
object ProfileBackend {
    private val handler = object : SubscriptionHandler {
        override val viewContext = null
    }

    fun signedIn(firstName: String = "Ann"): Backend {
        val backend = Backend.startServer()
        backend.put("networks/7", """{"id": 7, "name": "Seven"}""")
        AppSession.initialize(Network.EMPTY)
        val token = backend.createAccount(7, "ann@example.org", "secret", firstName)
        var session: AppSessionResult? = null
        AppSession.activateSessionWithMuat(handler, 7, token) { session = it }
        await { session != null }
        return backend
    }

    /** Runs [block] to its end, letting the main looper deliver the server's answers meanwhile. */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    fun <T> awaitOnMain(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.Unconfined) { block() }
        await { result.isCompleted }
        return result.getCompleted()
    }

    /** Lets the main looper deliver the server's answers until [done]. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "No answer from the server" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
