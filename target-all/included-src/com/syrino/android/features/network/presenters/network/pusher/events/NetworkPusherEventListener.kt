package com.syrino.android.features.network.presenters.network.pusher.events

import app.callbacks2.NetworkUpdateBroadcaster
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import com.syrino.android.app.events.EventBus
import com.syrino.android.contexts.MBApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Listens on the network's realtime channel and passes a network update on to [bus] as a
 * [com.syrino.android.features.network.events.NetworkUpdatedEvent].
 */
class NetworkPusherEventListener(
    val bus: EventBus<Any> = MBApplication.eventBus,
    val scope: CoroutineScope = MBApplication.scope,
) : SubscriptionEventListener {

    override fun onEvent(event: PusherEvent) {
        if (event.eventName == NETWORK_UPDATED) {
            scope.launch { NetworkUpdateBroadcaster(this@NetworkPusherEventListener).broadcast() }
        }
    }

    companion object {
        const val NETWORK_UPDATED = "network:updated"
    }
}
