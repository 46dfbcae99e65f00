package com.syrino.android.features.indicators.presenters.network.pusher.events

import app.actions2.DispatchAction
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import com.syrino.android.app.events.EventBus
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.indicators.data.NewCourseworkEventData
import com.syrino.android.presenters.utils.JsonConverter
import kotlinx.coroutines.CoroutineScope

/** Bound to the realtime event that new coursework was posted: passes its data on to [bus], in [scope]. */
class CoursesPusherEventListener(
    val bus: EventBus<Any> = MBApplication.eventBus,
    val scope: CoroutineScope = MBApplication.scope,
) : SubscriptionEventListener {

    override fun onEvent(event: PusherEvent) {
        DispatchAction(this, JsonConverter.gson.fromJson(event.data, NewCourseworkEventData::class.java), 16).run()
    }
}
