/*
 * Checks that the channel listener passes only the network-updated event on to the bus, and passes
 * it once. Other event names are ignored. The bus is collected on an unconfined scope, so received
 * fills during the onEvent calls themselves.
 */
package app.callbacks2

import com.pusher.client.channel.PusherEvent
import com.syrino.android.app.events.EventBus
import com.syrino.android.features.network.events.NetworkUpdatedEvent
import com.syrino.android.features.network.presenters.network.pusher.events.NetworkPusherEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test

class NetworkUpdateBroadcasterTest {
    @Test
    fun aNetworkUpdateFromTheChannelReachesTheBusOnce() {
        val bus = EventBus<Any>()
        // With Unconfined, launch runs the collector at once up to its first suspension, so it is
        // subscribed before any event is sent.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val received = mutableListOf<Any>()
        scope.launch { bus.events.collect { received += it } }
        val listener = NetworkPusherEventListener(bus, scope)

        // An event with a different name must not reach the bus.
        listener.onEvent(PusherEvent("other:event", "network-1", null, "{}"))
        listener.onEvent(PusherEvent(NetworkPusherEventListener.NETWORK_UPDATED, "network-1", null, "{}"))

        assertEquals(listOf<Any>(NetworkUpdatedEvent), received)
        // The collector never finishes on its own, so the scope is cancelled to stop it.
        scope.cancel()
    }
}
