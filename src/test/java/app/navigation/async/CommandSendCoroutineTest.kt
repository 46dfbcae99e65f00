package app.navigation.async

import com.syrino.android.app.navigation.commands.PopToNetworkRoot
import com.syrino.android.contexts.MBApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CommandSendCoroutineTest {
    @Test
    fun theCommandReachesTheNavigationBus() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val received = mutableListOf<Any>()
        scope.launch { MBApplication.navigationBus.events.collect { received += it } }
        val command = PopToNetworkRoot()

        runBlocking { CommandSendCoroutine(command).send() }

        assertEquals(listOf<Any>(command), received)
        scope.cancel()
    }
}
