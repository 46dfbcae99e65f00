package com.syrino.android.features.feed.models

import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.FeedData

/**
 * A card showing an event post.
 */
class EventCard(feedData: FeedData) : PostCard(feedData) {

    constructor(event: EventData) : this(FeedData(id = event.id, type = "event", post = event))

    val event: EventData get() = feedData.post as EventData
}
