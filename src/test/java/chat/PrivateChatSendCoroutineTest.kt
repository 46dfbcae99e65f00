/*
 * Checks that PrivateChatToggleEvent.send hands an event to a collector of its bus, by awaiting
 * the first event the bus emits.
 */
package chat

import com.syrino.android.features.chat.api.events.PrivateChatEvent
import com.syrino.android.features.chat.api.events.ToggleMemberPrivateChatEvent
import com.syrino.android.features.chat.realtime.PrivateChatToggleEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PrivateChatSendCoroutineTest {
    @Test
    fun sendDeliversTheEventToTheBusCollectors() = runBlocking {
        val toggle = PrivateChatToggleEvent()
        // UNDISPATCHED runs the collector at once on this thread until it suspends in first(), so
        // it is already listening when send runs. A plain async inside runBlocking would not start
        // until the test itself suspends.
        val received = async(start = CoroutineStart.UNDISPATCHED) { toggle.bus.events.first() }
        val event: PrivateChatEvent = ToggleMemberPrivateChatEvent(42L, memberPrivateChatEnabled = true)

        toggle.send(event)

        assertEquals(event, received.await())
    }
}
