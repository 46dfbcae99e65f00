package app.callbacks2

import com.syrino.android.features.network.events.NetworkUpdatedEvent
import com.syrino.android.features.network.presenters.network.pusher.events.NetworkPusherEventListener

class NetworkUpdateBroadcaster(private val listener: NetworkPusherEventListener) {

    /**
     * Call from a coroutine; send may suspend until the bus accepts it.
     */
    suspend fun broadcast() {
        listener.bus.send(NetworkUpdatedEvent)
    }
}
