package spacejobs

import com.syrino.android.features.flexspaces.data.pusher.UserJoinedSpaceEventData
import com.syrino.android.features.flexspaces.presenters.network.pusher.events.FlexSpacePusherEventListener
import kotlinx.coroutines.CoroutineScope

/** Sends [event] on [listener]'s bus, for the screens showing the space to show it anew. */
class UserJoinedSpaceJob(val listener: FlexSpacePusherEventListener, val event: UserJoinedSpaceEventData) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = listener.bus.send(event)
}
