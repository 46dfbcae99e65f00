package realtimehandlers

import app.consumers.FeedRealtimeUpdateConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.realtime.events.UserActivityEvent
import com.syrino.android.data.json.FeedUpdateData

/** A realtime feed update ([data]) came with [event]: its space (fetched when not cached) takes it. */
class UserActivityHandler(val event: UserActivityEvent, val data: FeedUpdateData) {
    fun handle() = OwnableSpace.getOrFetch(null, data.spaceId, "space", "", FeedRealtimeUpdateConsumer(data, 0), FeedRealtimeUpdateConsumer(data, 1))
}
