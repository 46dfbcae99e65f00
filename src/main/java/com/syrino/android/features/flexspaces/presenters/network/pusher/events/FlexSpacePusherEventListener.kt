package com.syrino.android.features.flexspaces.presenters.network.pusher.events

import app.actions2.DispatchAction
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import com.syrino.android.app.events.EventBus
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.flexspaces.data.pusher.UserJoinedSpaceEventData
import com.syrino.android.presenters.utils.JsonConverter
import kotlinx.coroutines.CoroutineScope

/** Bound to the realtime event that a user joined one of the spaces: passes its data on to [bus], in [scope]. */
class FlexSpacePusherEventListener(
    val bus: EventBus<Any> = MBApplication.eventBus,
    val scope: CoroutineScope = MBApplication.scope,
) : SubscriptionEventListener {

    override fun onEvent(event: PusherEvent) {
        DispatchAction(this, JsonConverter.gson.fromJson(event.data, UserJoinedSpaceEventData::class.java), 3).run()
    }
}
