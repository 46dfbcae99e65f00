package coursejobs

import com.syrino.android.features.indicators.data.NewCourseworkEventData
import com.syrino.android.features.indicators.presenters.network.pusher.events.CoursesPusherEventListener
import kotlinx.coroutines.CoroutineScope

/** Sends [event] on [listener]'s bus, for the course indicators to show the new coursework. */
class NewCourseworkJob(val listener: CoursesPusherEventListener, val event: NewCourseworkEventData) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = listener.bus.send(event)
}
